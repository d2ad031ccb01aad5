/*
 * Declares start, stop and update callbacks, where an update carries an event name and
 * string-valued parameters.
 */
package provider

import app.analytics.EventName
import app.analytics.EventParameter

public interface ProviderListener {
    public fun onStart()

    public fun onStop()

    public fun onUpdate(eventName: EventName, parameters: Map<EventParameter, String>)
}
