package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.CollectionConfigInitializer
import app.metrics.AggregateMetricsService
import app.navigation3.RouteController

/**
 * The holder is first both here and in the constructor, so callers must supply it before the route
 * controller.
 */
object CollectionConfigInitializerFactory : (WidgetCollectionConfigurationHolder, RouteController, AggregateMetricsService) -> CollectionConfigInitializer {
    override fun invoke(holder: WidgetCollectionConfigurationHolder, routeController: RouteController, metricsTracker: AggregateMetricsService): CollectionConfigInitializer {
        return CollectionConfigInitializer(holder, routeController, metricsTracker)
    }
}
