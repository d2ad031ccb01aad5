/*
 * A function object that builds a LinksCollectionWidgetInitializer from its three inputs in the
 * given order. Its signature matches widgetInitializerDependencyResolver, so it can be passed
 * straight to that resolver.
 */
package app.factory

import app.metrics.MetricsTracker
import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer

object WidgetInitializerFactory : (WidgetCollectionConfigurationHolder, RouteController, MetricsTracker) -> LinksCollectionWidgetInitializer {
    override fun invoke(
        arg1: WidgetCollectionConfigurationHolder,
        arg2: RouteController,
        arg3: MetricsTracker
    ): LinksCollectionWidgetInitializer {
        return LinksCollectionWidgetInitializer(arg1, arg2, arg3)
    }
}
