package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.WidgetConfigInitializer
import app.metrics.AggregateMetricsService
import app.navigation3.RouteController

/**
 * The holder is taken last but handed to WidgetConfigInitializer first, followed by route
 * controller and metrics service.
 */
object WidgetConfigInitializerFactory : (RouteController, AggregateMetricsService, WidgetCollectionConfigurationHolder) -> WidgetConfigInitializer {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService, holder: WidgetCollectionConfigurationHolder): WidgetConfigInitializer {
        return WidgetConfigInitializer(holder, routeController, metricsTracker)
    }
}
