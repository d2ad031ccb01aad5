/*
 * Exposes the WidgetConfigInitializer constructor as a function of route controller, tracker and
 * holder. The holder moves to the front when forwarded. The parameter order matches what
 * ComponentBinder mode 0 supplies.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.WidgetConfigInitializer
import app.metrics.MetricsTracker
import app.navigation3.RouteController

object WidgetConfigInitializerFactory : (RouteController, MetricsTracker, WidgetCollectionConfigurationHolder) -> WidgetConfigInitializer {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker, holder: WidgetCollectionConfigurationHolder): WidgetConfigInitializer {
        return WidgetConfigInitializer(holder, routeController, metricsTracker)
    }
}
