/*
 * Builds RouteMetricsSettings from a route controller and a tracker, swapping their order so the
 * constructor receives the tracker first.
 */
package app.factory

import app.metrics.MetricsTracker
import tv.RouteMetricsSettings
import app.navigation3.RouteController

object RouteMetricsFactory2 : (RouteController, MetricsTracker) -> RouteMetricsSettings {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker): RouteMetricsSettings {
        return RouteMetricsSettings(metricsTracker, routeController)
    }
}
