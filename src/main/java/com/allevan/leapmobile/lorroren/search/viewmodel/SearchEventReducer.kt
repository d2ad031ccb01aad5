package com.allevan.leapmobile.lorroren.search.viewmodel

import search.actions.FavoriteItemTapped
import analytics.AnalyticsEvent
import app.flows.Binding
import flows.Transition
import app.metrics.MetricsTracker
import app.serialization.SerializationUtils
import tracking.ScreenTrackingEvent

class SearchEventReducer(
    private val navigator: MetricsTracker,
) : Binding<SearchState, SearchAction> {

    /**
     * Only tracks analytics; the state is always returned unchanged.
     */
    override fun reduce(state: SearchState, action: SearchAction): Transition {
        when (action) {
            is SearchAction.ScreenLoaded ->                 navigator.track(
            ScreenTrackingEvent(AnalyticsEvent(action.screenName, "search")),
            )

            is FavoriteItemTapped -> {
                val item = action.item
                // isFavorite is the flag before the tap, so an already-favorited item sends the
                // second event and any other item sends the first.
                if (item.isFavorite) {
                    navigator.track(item.analytics.second)
                } else {
                    navigator.track(item.analytics.first)
                }
            }

            else -> {}
        }
        return SerializationUtils.withNoAction(state)
    }
}
