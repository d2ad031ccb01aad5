/*
 * Single-argument counterpart of ServiceResolverFactory: createWith does the resolution with empty
 * arguments and calls the constructor.
 */
package app.ui

import app.resolution.Resolver
import di.factory.createWith
import container.api.ArgsBundle
import services.ServiceDependency

/**
 * Creates an instance from a single resolved dependency; [kind] selects which dependency is resolved.
 */
internal class ServiceResolverLambda(
    constructor: Function1<*, *>,
    private val kind: Int,
) : (Resolver, ArgsBundle) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val constructor = constructor as (Any?) -> Any?

    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        // Kind 0 fits TextStyleHolderFactory, which takes the configuration holder; any other kind
        // resolves ServiceDependency.
        0 -> createWith(resolver, TextStyleConfigurationHolder::class, Unit, ArgsBundle(*arrayOf()), constructor)
        else -> createWith(resolver, ServiceDependency::class, Unit, ArgsBundle(*arrayOf()), constructor)
    }
}
