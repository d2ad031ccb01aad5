/*
 * Describes search entry data that can be shown as a favorite, with its title, optional item id
 * and analytics events for adding or removing favorites.
 */
package com.allevan.leapmobile.lorroren.search.logic

import app.analytics.EventSink
import kotlinx.serialization.Serializable

interface FavoriteViewData {
    val isFavorite: Boolean
    /**
     * Gives back the entry with the requested favorite state, typed as a
     * SearchEntry.ViewData.CardFavoriteable.
     */
    fun withFavorite(isFavorite: Boolean): SearchEntry.ViewData.CardFavoriteable

    val title: String
    val itemId: Long?
    val analytics: Analytics

    @Serializable
    data class Analytics(
        val addToMyFavorites: EventSink,
        val removeFromMyFavorites: EventSink,
    )
}
