/*
 * Turns search actions into analytics tracking and never changes state: a loaded screen is tracked
 * as a screen view under "search", and a favorite tap is tracked with the item's add or remove
 * event.
 */
package com.allevan.leapmobile.lorroren.search.viewmodel

import search.actions.FavoriteItemTapped
import analytics.ScreenViewEvent
import app.flows.Binding
import app.metrics.MetricsTracker
import tracking.ScreenTrackingEvent

class SearchEventReducer(
    private val navigator: MetricsTracker,
) : Binding<SearchState, SearchAction> {

    override fun reduce(state: SearchState, action: SearchAction): Binding.Result<SearchState> {
        when (action) {
            is SearchAction.ScreenLoaded ->                 navigator.track(
            ScreenTrackingEvent(ScreenViewEvent(action.screenName, "search")),
            )

            is FavoriteItemTapped -> {
                val item = action.item
                // isFavorite is the state before the tap, so tapping an already favorite item logs
                // a removal.
                if (item.isFavorite) {
                    navigator.track(item.analytics.removeFromMyFavorites)
                } else {
                    navigator.track(item.analytics.addToMyFavorites)
                }
            }

            else -> {}
        }
        // Every action, tracked or not, returns the same state and no follow-up flows.
        return Binding.Result(state)
    }
}
