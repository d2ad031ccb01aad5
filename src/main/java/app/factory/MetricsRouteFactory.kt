/*
 * Exposes MetricsRouteController's constructor as a two-argument function object, with the tracker
 * first and no reordering.
 */
package app.factory

import app.metrics.MetricsTracker
import app.navigation3.RouteController
import controllers.MetricsRouteController

object MetricsRouteFactory : (MetricsTracker, RouteController) -> MetricsRouteController {
    override fun invoke(arg1: MetricsTracker, arg2: RouteController): MetricsRouteController {
        return MetricsRouteController(arg1, arg2)
    }
}
