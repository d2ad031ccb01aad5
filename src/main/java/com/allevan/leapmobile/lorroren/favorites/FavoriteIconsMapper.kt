/*
 * Flattens a FavoritesEditing into a FavoriteIcons, copying every value unchanged.
 */
@file:JvmName("FavoriteIconsMapper")

package com.allevan.leapmobile.lorroren.favorites

fun toFavoriteIcons(editing: FavoritesEditing): FavoriteIcons {
    // The arguments are positional: add icon, add label, remove icon, remove label.
    return FavoriteIcons(
        editing.add.icon,
        editing.add.accessibilityLabel,
        editing.remove.icon,
        editing.remove.accessibilityLabel
    )
}
