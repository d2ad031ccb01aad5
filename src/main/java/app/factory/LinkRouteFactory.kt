/*
 * Wraps LinkRouteController's constructor as a function object that takes link resolver, tracker
 * and route controller and passes them through in that order.
 */
package app.factory

import app.metrics.MetricsTracker
import com.allevan.leapmobile.lorroren.links.resolver.LinkResolver
import app.navigation3.RouteController
import controllers.LinkRouteController

object LinkRouteFactory : (LinkResolver, MetricsTracker, RouteController) -> LinkRouteController {
    override fun invoke(
        arg1: LinkResolver,
        arg2: MetricsTracker,
        arg3: RouteController
    ): LinkRouteController {
        return LinkRouteController(arg1, arg2, arg3)
    }
}
