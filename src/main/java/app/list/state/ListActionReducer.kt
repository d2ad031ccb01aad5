/*
 * Turns selected list events into analytics calls on the MetricsTracker, naming them from the
 * layout's interest configuration, and returns the incoming state through withNoAction. Favorite
 * add and remove taps are tracked on every call. Reload events are compared with the last
 * selection event kept on the instance, so one reducer carries that memory across calls.
 */
package app.list.state

import app.analytics.EventName
import app.flows.Binding
import app.listing.ListAnalyticsEvent
import app.listing.ListSelectionEvent
import app.metrics.MetricsTracker
import app.flows.withNoAction
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList

/**
 * Tracks analytics events for incoming list events; the state is returned unchanged.
 */
class ListActionReducer(
    private val sink: MetricsTracker,
    private val layout: ListLayoutData,
) : Binding<ListState, ListEvent> {
    // Last tracked selection event, so an identical one is not tracked again
    private var lastSent: ListSelectionEvent? = null
    override fun reduce(
        state: ListState,
        action: ListEvent,
    ): Binding.Result<ListState> {
        val interest = layout.interestConfig

        // Only these three event types are tracked. Any other event matches no branch and passes
        // through untouched.
        when (action) {
            is TappedAddToMyFavorites -> {
                // The item id is typed Any, so toString gives its text for the analytics payload.
                val event =
                    ListAnalyticsEvent(
                        name = EventName(interest.addedFavoritesEventName),
                        listName = interest.listName,
                        itemId = action.listItemId.toString(),
                        itemName = action.itemName,
                    )
                this@ListActionReducer.sink.track(event)
            }

            is TappedRemoveFromMyFavorites -> {
                val event =
                    ListAnalyticsEvent(
                        name = EventName(interest.removedFavoritesEventName),
                        listName = interest.listName,
                        itemId = action.listItemId.toString(),
                        itemName = action.itemName,
                    )
                this@ListActionReducer.sink.track(event)
            }

            is ListEvent.ItemsReloaded -> {
                // A string template turns a null predicate into the text null, so an unfiltered
                // list still yields an event that can be compared.
                val event =
                    ListSelectionEvent(
                        name = interest.listName,
                        itemsType = interest.itemsType,
                        position = layout.listPosition,
                        isFavoritesSelected = state.selectedList.contains(SelectedList.MyFavorites),
                        filteringPredicate = "${state.filteringPredicate}",
                    )
                // Skipping duplicates relies on ListSelectionEvent equality. Two reloads with the
                // same list state and layout build equal events, and only the first is tracked.
                if (event != this.lastSent) {
                    this.lastSent = event
                    this@ListActionReducer.sink.track(event)
                }
            }
        }
        return state.withNoAction()
    }
}
