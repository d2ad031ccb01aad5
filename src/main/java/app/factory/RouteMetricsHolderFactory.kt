/*
 * Builds a RouteMetricsHolder from a route controller and a tracker, swapping their order so the
 * constructor receives the tracker first.
 */
package app.factory

import app.metrics.MetricsTracker
import tv.RouteMetricsHolder
import app.navigation3.RouteController

object RouteMetricsHolderFactory : (RouteController, MetricsTracker) -> RouteMetricsHolder {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker): RouteMetricsHolder {
        return RouteMetricsHolder(metricsTracker, routeController)
    }
}
