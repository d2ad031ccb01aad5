package app.badges.repo

import android.graphics.drawable.Drawable
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import com.allevan.leapmobile.pelvalia.badges.data.BadgesRepository
import kotlinx.coroutines.flow.Flow

/** The badges repository, under the name its implementation declares. */
typealias BadgeImageProvider = BadgesRepository

/** The badges server: the attendee's badges, and their images fetched into the badges folder. */
interface BadgesApi {
    suspend fun getBadges(badgesUrl: String): List<Badge>

    /** Emits [badges] again once images missing from the badges folder were fetched. */
    suspend fun downloadImagesIfNeeded(badges: List<Badge>, remoteBadges: Boolean): Flow<List<Badge>>
}

/** The badges kept on the device: the last list fetched and the images in the badges folder. */
interface BadgesStore {
    fun getBadgeDrawable(badge: Badge): Drawable?
    fun getBadges(): List<Badge>
    fun setBadges(badges: List<Badge>)
}
