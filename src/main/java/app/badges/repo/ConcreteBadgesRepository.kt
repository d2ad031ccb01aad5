package app.badges.repo

import app.util.Logger2
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import config.AppConfig
import core.AppUtils as AppEnvironment
import logging.logError
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ConcreteBadgesRepository(
    private val remoteDataSource: BadgesApi,
    private val localDataSource: BadgesStore,
    private val coroutineContext: CoroutineContext,
    imagesDirectory: String
) : BadgeImageProvider {
    /**
     * mkdir creates only the last directory level, and its result is ignored. An existing
     * directory is left as is.
     */
    init {
        File(imagesDirectory).apply {
            mkdir()
        }
    }

    /**
     * Gets the local cached file image
     */
    override fun getBadgeDrawable(badge: Badge) = localDataSource.getBadgeDrawable(badge)

    /**
     * The flow body runs later, on collection, in the collector's context rather than inside this
     * withContext.
     */
    override suspend fun getBadges(badgesUrl: String): Flow<List<Badge>> =
        withContext(coroutineContext) {
            // Emission order is the cached list, then its image updates, then the remote list,
            // then its image updates.
            flow {
                val cachedBadges = localDataSource.getBadges()
                try {
                    if (cachedBadges.isNotEmpty()) {
                        emit(cachedBadges)
                        remoteDataSource.downloadImagesIfNeeded(cachedBadges, false).collect {
                            emit(it)
                        }
                    }
                } catch (t: Throwable) {
                    AppUtils.logError(
                        (AppEnvironment.getApp() as AppConfig).logger,
                        "Failed retrieving cached badges and downloading their images",
                        t
                    )
                }
                // Runs even if the cached step failed.
                try {
                    // Refresh cache
                    val newBadges = remoteDataSource.getBadges(badgesUrl)
                    // The cache is saved before emitting, so it persists even if the image
                    // download fails.
                    localDataSource.setBadges(newBadges)
                    emit(newBadges)
                    remoteDataSource.downloadImagesIfNeeded(newBadges, true).collect {
                        emit(it)
                    }
                } catch (t: Throwable) {
                    AppUtils.logError(
                        (AppEnvironment.getApp() as AppConfig).logger,
                        "Failed retrieving new badges and downloading their images, may not throw",
                        t
                    )
                    // Rethrown only when there was no cache, so collectors that received cached
                    // data never see the refresh error.
                    if (cachedBadges.isEmpty()) {
                        // We didn't actually cache anything, there were likely no local cached files.
                        throw t
                    }
                }
            }
        }
}

/** Logs [message] with [throwable] at ERROR level. */
private object AppUtils {
    fun logError(logger: Logger2, message: String, throwable: Throwable) = logger.logError(message, throwable)
}
