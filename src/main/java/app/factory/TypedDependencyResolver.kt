/*
 * Single-argument versions of the resolver lambdas. Each fetches one value by class with Unit and
 * an empty ArgsBundle, awaits it and passes it straight to the constructor.
 */
package app.factory

import appearance.UserInterfaceMode
import container.api.ArgsBundle
import resolution.await
import app.resolution.Resolver

internal fun <T> configurationHolderDependencyResolver(
    constructor: (WidgetCollectionConfigurationHolder) -> T
): Resolver.(ArgsBundle) -> T {
    // WidgetInitializerFactory's holder argument is the same type, so both look it up by this one
    // class.
    return {
        constructor.invoke(
            injectValue(WidgetCollectionConfigurationHolder::class, Unit, ArgsBundle(*arrayOf<Any?>())).await()
        )
    }
}

internal fun <T> userInterfaceModeDependencyResolver(
    constructor: (UserInterfaceMode) -> T
): Resolver.(ArgsBundle) -> T {
    return {
        constructor.invoke(injectValue(UserInterfaceMode::class, Unit, ArgsBundle(*arrayOf<Any?>())).await())
    }
}
