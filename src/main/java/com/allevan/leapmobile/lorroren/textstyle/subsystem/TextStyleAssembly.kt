package com.allevan.leapmobile.lorroren.textstyle.subsystem

import app.assembly.AssemblyCallback
import app.dispatch4.DefinitionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bridge.CoroutineBridge.requireInstance
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import styling.ConfigHolder
import app.ui.ServiceResolverFactory
import app.ui.ServiceResolverLambda
import styling.StateHolder
import app.ui.TextStyleHolderFactory
import app.ui.TextStyleObjectFactory
import styling.TextStyleRecipe
import app.ui.TextStyleSubsystemFactory
import styling.TextStyleSubsystemResolver

/**
 * Registers the text style services. The repository is a singleton, so collectConfig and every
 * resolve share one font map.
 */
class TextStyleAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            register(TextStyleRecipe::class, Lifetime.PROVIDER, "recipe", ServiceResolverLambda(TextStyleHolderFactory, 0))
            register(StateHolder::class, Lifetime.PROVIDER, "recipeOverride", ServiceResolverFactory(TextStyleObjectFactory, 0))
            register(ConfigHolder::class, Lifetime.SINGLETON, Unit, DefinitionDispatcher(1))
            register(TextStyleRepository::class, Lifetime.SINGLETON, Unit, TextStyleSubsystemResolver(TextStyleSubsystemFactory, 0))
        }
    }

    /**
     * Launched on the single-thread scope so unbind returns without waiting for config collection,
     * which suspends while it collects.
     */
    override fun unbind(registry: ServiceRegistry) {
        (requireInstance(registry.resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope).launch {
            (requireInstance(registry.resolveInstance(TextStyleRepository::class, Unit, ArgsBundle())) as TextStyleRepository).collectConfig()
        }
    }
}
