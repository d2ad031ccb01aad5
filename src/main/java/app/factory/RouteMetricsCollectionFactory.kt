package app.factory

import app.metrics.AggregateMetricsService
import tv.RouteMetricsCollection
import app.navigation3.RouteController

/**
 * Parameters come route controller first, but RouteMetricsCollection receives them swapped,
 * metrics first.
 */
object RouteMetricsCollectionFactory : (RouteController, AggregateMetricsService) -> RouteMetricsCollection {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService): RouteMetricsCollection {
        return RouteMetricsCollection(metricsTracker, routeController)
    }
}
