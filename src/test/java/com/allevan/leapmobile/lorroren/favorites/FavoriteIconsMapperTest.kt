/*
 * Checks that toFavoriteIcons maps the add icon and its description to the unfavorited state and
 * the remove icon to the favorited state, so a non-favorite offers adding and a favorite offers
 * removal.
 */
package com.allevan.leapmobile.lorroren.favorites

import org.junit.Assert.assertEquals
import org.junit.Test

class FavoriteIconsMapperTest {
    @Test
    fun theAddActionIsShownWhileNotAFavoriteAndTheRemoveActionOnceItIs() {
        val icons = toFavoriteIcons(
            FavoritesEditing(
                add = FavoritesEditing.Icon("star_outline", "Add to favorites"),
                remove = FavoritesEditing.Icon("star_filled", "Remove from favorites"),
            )
        )

        assertEquals("star_outline", icons.unfavoritedIcon)
        assertEquals("Add to favorites", icons.unfavoritedDescription)
        assertEquals("star_filled", icons.favoritedIcon)
        assertEquals("Remove from favorites", icons.favoritedDescription)
    }
}
