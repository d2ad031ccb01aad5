/*
 * Builds Resolver lambdas for three- and four-argument constructors. Each fetches its arguments by
 * class in declared order, waiting for one lookup to return before starting the next, and then
 * calls the constructor.
 */
package app.factory

import container.api.ArgsBundle
import app.metrics.MetricsTracker
import com.allevan.leapmobile.lorroren.counter.CounterService
import app.navigation3.RouteController
import home.HomeConfiguration
import navigation.NavigationProvider
import resolution.await
import app.resolution.Resolver
import widgets.WidgetInitializer

internal fun <T> counterDependencyResolver(
    constructor: (CounterService, MetricsTracker, RouteController) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // The ArgsBundle given to the lambda is ignored, and each lookup uses Unit and a fresh
        // empty bundle, so no caller-supplied arguments reach the resolver.
        val arg1 = injectValue(CounterService::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg2 = injectValue(MetricsTracker::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg3 = injectValue(RouteController::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2, arg3)
    }
}

internal fun <T> homeDependencyResolver(
    constructor: (HomeConfiguration, WidgetInitializer, NavigationProvider, MetricsTracker) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // Four lookups run in sequence, so the constructor gets HomeConfiguration,
        // WidgetInitializer, NavigationProvider and MetricsTracker in that order.
        val arg1 = injectValue(HomeConfiguration::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg2 = injectValue(WidgetInitializer::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg3 = injectValue(NavigationProvider::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        val arg4 = injectValue(MetricsTracker::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2, arg3, arg4)
    }
}
