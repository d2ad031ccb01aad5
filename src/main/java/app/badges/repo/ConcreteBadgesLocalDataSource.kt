/*
 * Serves badges from local storage: the list is read from and written to the project's badge
 * settings, and each image comes from a file in imagesDirectory.
 */
package app.badges.repo

import android.graphics.drawable.Drawable
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import preferences.badgesSettings

class ConcreteBadgesLocalDataSource(
    private val settings: UrlPlaceholderResolver,
    private val imagesDirectory: String
) : BadgesStore {
    override fun getBadgeDrawable(badge: Badge): Drawable? = runCatching {
        // An imageRef ending in /b.png maps to imagesDirectory/b.png; an exception or an
        // undecodable file yields null.
        Drawable.createFromPath(
            imagesDirectory + "/" + badge.imageRef.substringAfterLast("/")
        )
    }.getOrNull()

    override fun getBadges(): List<Badge> = badgesSettings(settings.projectStore).badges.get()

    override fun setBadges(badges: List<Badge>) {
        badgesSettings(settings.projectStore).badges.set(badges)
    }
}
