package app.factory

import app.metrics.AggregateMetricsService
import tv.RouteMetricsSettings
import app.navigation3.RouteController

/**
 * Parameters come route controller first, but RouteMetricsSettings receives them swapped, metrics
 * first.
 */
object RouteMetricsFactory2 : (RouteController, AggregateMetricsService) -> RouteMetricsSettings {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService): RouteMetricsSettings {
        return RouteMetricsSettings(metricsTracker, routeController)
    }
}
