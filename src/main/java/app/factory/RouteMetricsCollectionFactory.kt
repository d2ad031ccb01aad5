/*
 * Exposes the RouteMetricsCollection constructor as a function object. It takes the route
 * controller first but passes the metrics tracker first to the constructor.
 */
package app.factory

import app.metrics.MetricsTracker
import tv.RouteMetricsCollection
import app.navigation3.RouteController

object RouteMetricsCollectionFactory : (RouteController, MetricsTracker) -> RouteMetricsCollection {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker): RouteMetricsCollection {
        return RouteMetricsCollection(metricsTracker, routeController)
    }
}
