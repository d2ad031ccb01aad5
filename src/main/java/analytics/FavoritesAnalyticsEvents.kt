/*
 * Reports adding an item to, or removing it from, a favourites list. Each wrapper names its event
 * from the item's list plus "/add" or "/remove" (a schedule item gives "my_schedule/add") and
 * sends it to the provider with the shared parameters.
 */
package analytics

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.itemId
import app.analytics.itemName
import app.analytics.screenName
import provider.ProviderListener

/** "<list>/add": the item was added to its favourites list. */
data class AddToFavoritesAnalyticsEvent(val event: AnalyticsEvents) : EventSink {
    override fun track(provider: ProviderListener) = provider.onUpdate(EventName("${event.listName}/add"), event.parameters())
}

/** "<list>/remove": the item was removed from its favourites list. */
data class RemoveFromFavoritesAnalyticsEvent(val event: AnalyticsEvents) : EventSink {
    override fun track(provider: ProviderListener) = provider.onUpdate(EventName("${event.listName}/remove"), event.parameters())
}

/**
 * A schedule item's start time is not among these parameters; its numeric id goes out only as the
 * string id.
 */
private fun AnalyticsEvents.parameters(): Map<EventParameter, String> = mapOf(
    EventParameter.screenName to screenName,
    EventParameter.itemId to itemId,
    EventParameter.itemName to itemName,
)
