/*
 * Resolves a Context and one other dependency from a Resolver and passes both, unwrapped through
 * CoroutineBridge, to a stored two-argument action. The result of that action is returned.
 */
package app.onboarding

import android.content.Context
import container.api.ArgsBundle
import bridge.CoroutineBridge
import app.factory.WidgetCollectionSerializer
import app.resolution.Resolver

/**
 * Each lookup uses Unit and a fresh empty ArgsBundle, so the incoming args never reach the
 * resolver.
 */
internal class ContextAndServiceCombiner(
    private val action: (Any?, Any?) -> Any?,
    private val mode: Int
) : Function2<Resolver, ArgsBundle, Any?> {
    // The mode selects which dependency is resolved alongside the context
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (mode) {
        // Only mode 0 resolves RootViewConfigurationHolder; every other value, for example 1 or
        // -5, falls through to WidgetCollectionSerializer.
        0 -> action.invoke(
            CoroutineBridge.unwrap(resolver.resolveInstance(Context::class, Unit, ArgsBundle())),
            CoroutineBridge.unwrap(resolver.resolveInstance(RootViewConfigurationHolder::class, Unit, ArgsBundle()))
        )
        else -> action.invoke(
            CoroutineBridge.unwrap(resolver.resolveInstance(Context::class, Unit, ArgsBundle())),
            CoroutineBridge.unwrap(resolver.resolveInstance(WidgetCollectionSerializer::class, Unit, ArgsBundle()))
        )
    }
}
