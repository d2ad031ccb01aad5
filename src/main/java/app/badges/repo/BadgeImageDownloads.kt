package app.badges.repo

import app.util.Logger2
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import core.AppUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.logError

/**
 * Fetches the image of each badge that the badges folder lacks (a fresh list from the server,
 * [remoteBadges], fetches them again) and emits [badges] once more if any arrived, so their
 * images are read again. An image that can't be fetched is logged and left out.
 */
internal fun downloadImagesIfNeededSuspend(
    remoteBadges: Boolean,
    service: ConcreteBadgesApiService,
    badges: List<Badge>,
): Flow<List<Badge>> = flow {
    val folder = File(service.settingsKey).apply { mkdirs() }
    var fetched = false
    for (badge in badges) {
        val file = File(folder, badge.imageRef.substringAfterLast("/"))
        if (file.exists() && !remoteBadges) continue
        try {
            val response = service.pelvaliaApi.downloadFile(badge.imageRef)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException("HTTP ${response.code()}")
            }
            val part = File(folder, file.name + ".part")
            body.byteStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            if (!part.renameTo(file)) throw IllegalStateException("Could not move ${part.name}")
            fetched = true
        } catch (e: Exception) {
            AppUtils.getApp().logger.logError("Failed downloading the image of badge ${badge.id}: ${badge.imageRef}", e)
        }
    }
    if (fetched) emit(badges)
}
