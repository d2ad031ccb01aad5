/*
 * Adapts TrackedRouteController's constructor to the (RouteController, MetricsTracker) order that
 * routeDependencyResolver supplies.
 */
package app.factory

import app.metrics.MetricsTracker
import app.navigation3.RouteController
import controllers.TrackedRouteController

object ControllerFactory : (RouteController, MetricsTracker) -> TrackedRouteController {
    override fun invoke(arg1: RouteController, arg2: MetricsTracker): TrackedRouteController {
        // The controller takes the metrics service first.
        return TrackedRouteController(arg2, arg1)
    }
}
