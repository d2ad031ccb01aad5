package com.allevan.leapmobile.lorroren.favorites

import kotlinx.serialization.Serializable

/**
 * The favorite button of a list or search card: the add icon and label shown while an item is not
 * a favorite, the remove icon and label once it is.
 */
@Serializable
data class FavoriteIcons(
    @JvmField val unfavoritedIcon: String,
    @JvmField val unfavoritedDescription: String,
    @JvmField val favoritedIcon: String,
    @JvmField val favoritedDescription: String,
)
