/*
 * Exposes the RouteMetricsProvider constructor as a function object. It accepts the route
 * controller first and hands the metrics tracker to the constructor first.
 */
package app.factory

import app.metrics.MetricsTracker
import tv.RouteMetricsProvider
import app.navigation3.RouteController

object RouteMetricsProviderFactory : (RouteController, MetricsTracker) -> RouteMetricsProvider {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker): RouteMetricsProvider {
        return RouteMetricsProvider(metricsTracker, routeController)
    }
}
