/*
 * Fetches the badge list from the remote API using a stored access token and turns each entry that
 * has both image URLs into an earned or unearned Badge, running on the injected background
 * context. getBadges reads the token, appends it to the URL, filters the entries and maps them by
 * their earned flag. downloadImagesIfNeeded passes a badge list and this service to a shared
 * helper.
 */
package app.badges.repo

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import accountstorage.badgesCacheStore as badgesSettings
import pelvalia.api.PelvaliaApi
import java.time.Instant
import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class ConcreteBadgesApiService(
    internal val pelvaliaApi: PelvaliaApi,
    private val settings: UrlPlaceholderResolver,
    internal val settingsKey: String,
    private val backgroundContext: CoroutineContext
) : BadgesApi {
    override suspend fun getBadges(badgesUrl: String): List<Badge> = withContext(backgroundContext) {
        // The token is read on every call, and a missing value stops the request before any
        // network call, with the key named in the message.
        val apiToken = settings.projectStore.badgesSettings().accessToken().get()
        // Check invariant
        if (apiToken == null) {
            throw NoSuchElementException(
                "Couldn't find value associated with key \"${settings.projectStore.badgesSettings().accessToken().key}\""
            )
        }
        // The token is appended directly to badgesUrl, so the URL passed in must already end where
        // the token belongs.
        pelvaliaApi.fetchBadges(badgesUrl + apiToken).badges
            .filter {
                !it.earnedImageUrl.isNullOrBlank() && !it.unearnedImageUrl.isNullOrBlank()
            }.map {
                // Required properties, not null based on above filtering
                val earnedImageUrl = it.earnedImageUrl!!
                // This local holds earnedDescription, which becomes the earned badge's description
                // and the unearned badge's criteria, while the unearned badge's description comes
                // from unearnedDescription.
                val unearnedDescription = it.earnedDescription
                val name = it.name
                if (it.isEarned) {
                    Badge.EarnedBadge(
                        id = it.badgeId,
                        name = name ?: "",
                        description = unearnedDescription ?: "",
                        imageRef = earnedImageUrl,
                        date = if (it.earnedOn != null) {
                            // A malformed earnedOn makes Instant.parse throw and fails the whole
                            // call; a missing one falls back to the current time, so that badge's
                            // date changes on each fetch.
                            Instant.parse(it.earnedOn).toEpochMilli()
                        } else {
                            Instant.now().toEpochMilli()
                        },
                    )
                } else {
                    Badge.UnearnedBadge(
                        id = it.badgeId,
                        name = name ?: "",
                        description = it.unearnedDescription ?: "",
                        imageRef = it.unearnedImageUrl!!,
                        criteria = unearnedDescription ?: "",
                        earned = earnedImageUrl
                    )
                }
            }
    }

    override suspend fun downloadImagesIfNeeded(
        badges: List<Badge>,
        remoteBadges: Boolean
    ): Flow<List<Badge>> =
        withContext(backgroundContext) {
            downloadImagesIfNeededSuspend(remoteBadges, this@ConcreteBadgesApiService, badges)
        }
}
