/*
 * A serializable pair of icons for adding and removing favorites, each an icon string with an
 * accessibility label.
 */
package com.allevan.leapmobile.lorroren.favorites

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesEditing(
    val add: Icon,
    val remove: Icon
) {
    @Serializable
    data class Icon(
        val icon: String,
        val accessibilityLabel: String
    )
}
