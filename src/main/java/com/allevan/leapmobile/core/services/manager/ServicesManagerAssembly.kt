package com.allevan.leapmobile.core.services.manager

import app.assembly.AssemblyCallback
import app.iplocation.FlowProvider
import app.resolution.resolve
import app.services.AspectToggler
import app.services.ConcreteServiceManager
import app.services.ServiceSwitch
import app.services.ServicesConfigRecipe
import app.services.ServicesConfigRecipeFactory
import app.services.ServicesConfigurationHolder
import app.storage3.UrlPlaceholderResolver
import bridge.CoroutineBridge
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope

/**
 * The service manager of the core: the Services recipe and its configuration holder, and the
 * AspectToggler (ConcreteServiceManager) that switches every registered ServiceSwitch by aspect.
 */
class ServicesManagerAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(ServicesConfigurationHolder::class, Lifetime.SINGLETON, Unit) { ServicesConfigurationHolder() }
        // Under the "recipe" tag, so ContentManager applies it with the other recipes.
        registry.register(ServicesConfigRecipe::class, Lifetime.PROVIDER, "recipe") { r ->
            ServicesConfigRecipeFactory(r.resolve())
        }
        registry.register(AspectToggler::class, Lifetime.SINGLETON, Unit) { r ->
            // Every ServiceSwitch registered, tagged ones included, each under its own tag.
            val switches = ArrayList<ServiceSwitch>()
            r.collectDependencies { it.klass == ServiceSwitch::class }.forEach { key ->
                switches.add(CoroutineBridge.unwrap(r.resolveInstance(key.klass, key.tag, ArgsBundle())) as ServiceSwitch)
            }
            ConcreteServiceManager(
                switches,
                r.resolve(),
                r.resolve<FlowProvider>(),
                r.resolve<UrlPlaceholderResolver>(),
                r.resolve<CoroutineScope>("singleThreadScope"),
            )
        }
    }
}
