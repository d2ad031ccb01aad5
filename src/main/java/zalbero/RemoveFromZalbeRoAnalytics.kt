/*
 * Remove counterpart of the add event: the same three parameters, sent to the provider under the
 * "my_performers/remove" event name.
 */
package zalbero

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.itemId
import app.analytics.itemName
import provider.ProviderListener
import app.analytics.screenName

internal data class RemoveFromZalbeRoAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String,
) : EventSink {
    override fun track(provider: ProviderListener) {
        // Parameter keys match the add event, so only the event name tells the two apart.
        provider.onUpdate(
            EventName("my_performers/remove"),
            mapOf(
                EventParameter.screenName to screenName,
                EventParameter.itemId to itemId,
                EventParameter.itemName to itemName,
            ),
        )
    }
}
