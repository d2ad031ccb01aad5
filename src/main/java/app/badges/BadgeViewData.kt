/*
 * Display-ready badge: text fields, earned flag and an optional image.
 */
package app.badges

import android.graphics.drawable.Drawable

data class BadgeViewData(
    val id: String,
    val name: String,
    val description: String,
    val isEarned: Boolean,
    val image: Drawable?
)
