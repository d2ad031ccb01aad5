/*
 * Wraps a screen view as an event sink: track adds the screen's name and id to a copy of the given
 * parameters and sends them under the screen-view event name.
 */
package tracking

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import provider.ProviderListener
import analytics.ScreenViewEvent

open class ScreenTrackingEvent @JvmOverloads constructor(
    val screen: ScreenViewEvent,
    parameters: Map<EventParameter, String> = emptyMap()
) : EventSink {
    val parameters =
        LinkedHashMap<EventParameter, String>(parameters)

    /**
     * Writes into the copied map, so repeated calls overwrite the same two entries.
     */
    override fun track(provider: ProviderListener) {
        parameters[EventParameter.screenNameParameter()] = screen.name
        parameters[screenIdKey.value as EventParameter] = screen.id
        provider.onUpdate(eventTypeKey.value as EventName, parameters)
    }
}
