package app.factory

import app.metrics.AggregateMetricsService
import tv.RouteMetricsProvider
import app.navigation3.RouteController

/**
 * Parameters come route controller first, but RouteMetricsProvider receives them swapped, metrics
 * first.
 */
object RouteMetricsProviderFactory : (RouteController, AggregateMetricsService) -> RouteMetricsProvider {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService): RouteMetricsProvider {
        return RouteMetricsProvider(metricsTracker, routeController)
    }
}
