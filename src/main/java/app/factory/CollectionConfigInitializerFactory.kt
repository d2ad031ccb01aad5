/*
 * Exposes the CollectionConfigInitializer constructor as a three-argument function object. The
 * holder comes first in both the function's parameters and the constructor call, followed by the
 * route controller and the metrics tracker.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.CollectionConfigInitializer
import app.metrics.MetricsTracker
import app.navigation3.RouteController

object CollectionConfigInitializerFactory : (WidgetCollectionConfigurationHolder, RouteController, MetricsTracker) -> CollectionConfigInitializer {
    override fun invoke(holder: WidgetCollectionConfigurationHolder, routeController: RouteController, metricsTracker: MetricsTracker): CollectionConfigInitializer {
        return CollectionConfigInitializer(holder, routeController, metricsTracker)
    }
}
