package tracking

import app.metrics.MetricsTracker
import app.resolution.Resolver
import app.resolution.resolve

/** Sends the screen's view event to the app's metrics tracker (each time the screen shows). */
fun trackVisibility(resolver: Resolver, event: ScreenTrackingEvent) {
    resolver.resolve<MetricsTracker>().track(event)
}
