package com.allevan.leapmobile.pelvalia.badges.data

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.Flow

/** The attendee's badges: the cached list first, then the server's, each as its images arrive. */
interface BadgesRepository {

    /** The badge's image from the badges folder, or null while it is not there. */
    fun getBadgeDrawable(badge: Badge): Drawable?

    suspend fun getBadges(badgesUrl: String): Flow<List<Badge>>
}
