// Stand-in for Firebase analytics. A FirebaseApp needs the google-services values (app id, API
// key, project), which this tree does not hold, so no default FirebaseApp is started and
// FirebaseAssembly registers this in FirebaseProvider's place: the same provider name and consent
// aspect ("firebase"), switched by the AspectToggler like the real one; while switched on, it
// writes each event it is sent to the app's log instead of to Firebase. Nothing leaves the device.
package firebase

import app.analytics.EventName
import app.analytics.EventParameter
import app.services.ServiceAspect
import app.services.ServiceSwitch
import app.util.Logger2
import logging.info
import provider.ProviderListener

class AnalyticsStandIn(private val logger: Logger2) : ProviderListener, ServiceSwitch {

    private val provider = FirebaseProviderHolder.eventContext.value

    /** Off until the consent switch (or the metrics tracker's start) turns it on. */
    var enabled = false
        private set

    override val aspect: ServiceAspect = ServiceAspect(provider.store.name)

    override fun setEnabled(enable: Boolean) {
        if (enable) onStart() else onStop()
    }

    override fun onStart() {
        enabled = true
    }

    override fun onStop() {
        enabled = false
    }

    override fun onUpdate(eventName: EventName, parameters: Map<EventParameter, String>) {
        if (!enabled) return
        val name = eventName.titleFor(provider) ?: return
        val values = parameters.entries.joinToString { (key, value) -> "${key.titleFor(provider)}=$value" }
        logger.info("analytics event $name: $values")
    }
}
