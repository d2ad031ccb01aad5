package app.factory

import app.metrics.AggregateMetricsService
import tv.RouteMetricsHolder
import app.navigation3.RouteController

/**
 * Parameters come route controller first, but RouteMetricsHolder receives them swapped, metrics
 * first.
 */
object RouteMetricsHolderFactory : (RouteController, AggregateMetricsService) -> RouteMetricsHolder {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService): RouteMetricsHolder {
        return RouteMetricsHolder(metricsTracker, routeController)
    }
}
