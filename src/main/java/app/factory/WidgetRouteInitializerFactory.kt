/*
 * Exposes the WidgetRouteInitializer constructor as a function of route controller, tracker and
 * holder. The holder is moved to the front for the constructor. The parameters line up with
 * ComponentBinder mode 0.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.WidgetRouteInitializer
import app.metrics.MetricsTracker
import app.navigation3.RouteController

object WidgetRouteInitializerFactory : (RouteController, MetricsTracker, WidgetCollectionConfigurationHolder) -> WidgetRouteInitializer {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker, holder: WidgetCollectionConfigurationHolder): WidgetRouteInitializer {
        return WidgetRouteInitializer(holder, routeController, metricsTracker)
    }
}
