package app.factory

import com.allevan.leapmobile.core.metrics.service.AggregateMetricsService
import app.navigation3.RouteController
import controllers.MetricsRouteController

object MetricsRouteFactory : (AggregateMetricsService, RouteController) -> MetricsRouteController {
    override fun invoke(arg1: AggregateMetricsService, arg2: RouteController): MetricsRouteController {
        // Arguments pass straight through in the order they arrive, with no swap.
        return MetricsRouteController(arg1, arg2)
    }
}
