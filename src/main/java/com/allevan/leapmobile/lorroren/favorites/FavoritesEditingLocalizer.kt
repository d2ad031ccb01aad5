/*
 * Returns a new FavoritesEditing whose accessibility labels have gone through a Localizer, leaving
 * icon strings and the receiver unchanged.
 */
@file:JvmName("FavoritesEditingLocalizer")

package com.allevan.leapmobile.lorroren.favorites

import localization.Localizer
import localization.lookupOrDefault

fun FavoritesEditing.localize(
    localizationService: Localizer
): FavoritesEditing {

    // The labels are used as lookup keys, and only they pass through lookupOrDefault.
    return FavoritesEditing(
        add = FavoritesEditing.Icon(
            this.add.icon,
            localizationService.lookupOrDefault(this.add.accessibilityLabel)
        ),
        remove = FavoritesEditing.Icon(
            this.remove.icon,
            localizationService.lookupOrDefault(this.remove.accessibilityLabel)
        )
    )
}
