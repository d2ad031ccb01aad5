/*
 * Exposes the CounterRouteInitializer constructor as a three-argument function object.
 * CounterResolver is an import alias for CounterFactory. The resolver, tracker and route
 * controller are passed through in the order received.
 */
package app.factory

import com.allevan.leapmobile.lorroren.counter.CounterFactory as CounterResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.CounterRouteInitializer
import app.metrics.MetricsTracker
import app.navigation3.RouteController

object CounterRouteInitializerFactory : (CounterResolver, MetricsTracker, RouteController) -> CounterRouteInitializer {
    override fun invoke(counterResolver: CounterResolver, metricsTracker: MetricsTracker, routeController: RouteController): CounterRouteInitializer {
        return CounterRouteInitializer(counterResolver, metricsTracker, routeController)
    }
}
