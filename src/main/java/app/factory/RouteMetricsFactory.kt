/*
 * Adapts RouteMetricsController's constructor to the (RouteController, MetricsTracker) order that
 * routeDependencyResolver supplies.
 */
package app.factory

import app.metrics.MetricsTracker
import app.navigation3.RouteController
import controllers.RouteMetricsController

object RouteMetricsFactory : (RouteController, MetricsTracker) -> RouteMetricsController {
    override fun invoke(arg1: RouteController, arg2: MetricsTracker): RouteMetricsController {
        // The controller takes the metrics service first.
        return RouteMetricsController(arg2, arg1)
    }
}
