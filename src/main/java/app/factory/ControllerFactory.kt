package app.factory

import com.allevan.leapmobile.core.metrics.service.AggregateMetricsService
import app.navigation3.RouteController
import controllers.TrackedRouteController

/**
 * Takes the route controller first, matching routeDependencyResolver, and swaps the two for the
 * constructor.
 */
object ControllerFactory : (RouteController, AggregateMetricsService) -> TrackedRouteController {
    override fun invoke(arg1: RouteController, arg2: AggregateMetricsService): TrackedRouteController {
        // The controller takes the metrics service first.
        return TrackedRouteController(arg2, arg1)
    }
}
