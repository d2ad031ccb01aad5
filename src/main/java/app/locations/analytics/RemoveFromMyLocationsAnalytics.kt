/*
 * Emits one analytics event named my_locations/remove through the given provider, with the screen
 * name, item id and item name as parameters. Each track call sends the event again.
 */
package app.locations.analytics

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.itemId
import app.analytics.itemName
import app.analytics.screenName
import provider.ProviderListener

/**
 * Being a data class, two instances with the same three values compare equal.
 */
data class RemoveFromMyLocationsAnalytics(
    private val screenName: String,
    private val itemId: String,
    private val itemName: String,
) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            eventName = EventName(name = "my_locations/remove"),
            parameters = mapOf(
                EventParameter.screenName to screenName,
                EventParameter.itemId to itemId,
                EventParameter.itemName to itemName
            )
        )
    }
}
