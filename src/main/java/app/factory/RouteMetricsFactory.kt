package app.factory

import com.allevan.leapmobile.core.metrics.service.AggregateMetricsService
import app.navigation3.RouteController
import controllers.RouteMetricsController

/**
 * Takes the route controller first, so it fits routeDependencyResolver, then swaps the order for
 * the constructor.
 */
object RouteMetricsFactory : (RouteController, AggregateMetricsService) -> RouteMetricsController {
    override fun invoke(arg1: RouteController, arg2: AggregateMetricsService): RouteMetricsController {
        // The controller takes the metrics service first.
        return RouteMetricsController(arg2, arg1)
    }
}
