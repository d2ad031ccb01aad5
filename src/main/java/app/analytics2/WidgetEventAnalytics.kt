/*
 * Holds one event name with its parameter map and, when tracked, passes both unchanged to the
 * provider's onUpdate.
 */
package app.analytics2

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import provider.ProviderListener

internal data class WidgetEventAnalytics(
    val eventName: EventName,
    val analytics: LinkedHashMap<EventParameter, String>
) : EventSink {
    override fun track(provider: ProviderListener) {
        provider.onUpdate(eventName, analytics)
    }
}
