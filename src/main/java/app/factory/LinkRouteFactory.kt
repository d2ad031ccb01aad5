package app.factory

import com.allevan.leapmobile.core.metrics.service.AggregateMetricsService
import com.allevan.leapmobile.lorroren.links.resolver.LinkResolver
import app.navigation3.RouteController
import controllers.LinkRouteController

object LinkRouteFactory : (LinkResolver, AggregateMetricsService, RouteController) -> LinkRouteController {
    override fun invoke(
        arg1: LinkResolver,
        arg2: AggregateMetricsService,
        arg3: RouteController
    ): LinkRouteController {
        // Arguments pass through in declared order: link resolver, metrics service, route
        // controller.
        return LinkRouteController(arg1, arg2, arg3)
    }
}
