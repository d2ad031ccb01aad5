/*
 * Sends a top_bar/button_tap analytics event to the given ProviderListener each time track is
 * called.
 */
package analytics

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import events.eventParameterContentType
import provider.ProviderListener

data class TopBarTapEvent(
    val itemName: String?,
) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("top_bar/button_tap"),
            mutableMapOf<EventParameter, String>().apply {
                // A null itemName leaves the map empty, so the event is still sent, just with no
                // content type.
                itemName?.let {
                    put(EventParameter.eventParameterContentType(), it)
                }
            }
        )
    }
}
