/*
 * Builds Resolver lambdas that look up each constructor argument by class and await it before the
 * next. Then they call the constructor, and the incoming ArgsBundle is not used.
 */
package app.factory

import container.api.ArgsBundle
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import logging.Logger
import resolution.await
import app.resolution.Resolver

internal fun <T> widgetInitializerDependencyResolver(
    constructor: (WidgetCollectionConfigurationHolder, RouteController, MetricsTracker) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        // These three lookups follow WidgetInitializerFactory's parameter order, so that object
        // can be passed as the constructor.
        val arg1 = injectValue(WidgetCollectionConfigurationHolder::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg2 = injectValue(RouteController::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        val arg3 = injectValue(MetricsTracker::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1, arg2, arg3)
    }
}

internal fun <T> loggerDependencyResolver(constructor: (Logger) -> T): Resolver.(ArgsBundle) -> T {
    return {
        val arg1 = injectValue(Logger::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()

        constructor.invoke(arg1)
    }
}
