/*
 * Turns two-argument constructors into Resolver lambdas that fetch both arguments by class, await
 * each in turn and then call the constructor.
 */
package app.factory

import container.api.ArgsBundle
import collection.PersistentCollectionConfiguration
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import loyalty.LoyaltySettings
import resolution.await
import app.resolution.Resolver

internal fun <T> routeDependencyResolver(
    constructor: (RouteController, MetricsTracker) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // Route controller comes before tracker, the order ControllerFactory and
        // RouteMetricsFactory accept, so either can be passed in.
        val arg1 = injectValue(RouteController::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg2 = injectValue(MetricsTracker::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2)
    }
}

internal fun <T> collectionDependencyResolver(
    constructor: (PersistentCollectionConfiguration, LoyaltySettings) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // The incoming ArgsBundle is ignored here as well.
        val arg1 = injectValue(PersistentCollectionConfiguration::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg2 = injectValue(LoyaltySettings::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2)
    }
}
