/*
 * Registers the root-view services in the service registry: one shared
 * RootViewConfigurationHolder, two config file loaders and a context-bound override that each
 * resolve a holder, the root layout controller and one RootViewState. Each factory resolves its
 * own dependencies from the registry it is handed, so every type it resolves must be registered
 * somewhere.
 */
package com.allevan.leapmobile.lorroren.rootview

import app.assembly.AssemblyCallback
import app.onboarding.RootLayoutController
import app.onboarding.RootViewConfigurationHolder
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.resolution.resolve
import rootview.RootViewConfigFileLoader
import rootview.RootViewWithContext

internal class RootViewAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registered as a singleton, so loaders and the layout manager that resolve the holder
        // share one configuration.
        registry.register(RootViewConfigurationHolder::class, Lifetime.SINGLETON, Unit) { r ->
            RootViewConfigurationHolder()
        }

        registry.register(RootViewConfigFileLoader::class, Lifetime.PROVIDER, "recipe") { r ->
            RootViewConfigFileLoader(
                holder = r.resolve()
            )
        }

        registry.register(RootViewWithContext::class, Lifetime.PROVIDER, "recipeOverride") { r ->
            RootViewWithContext(context = r.resolve(), holder = r.resolve())
        }

        // The same loader type again under the Unit key, so a resolve without a name also finds
        // one.
        registry.register(RootViewConfigFileLoader::class, Lifetime.PROVIDER, Unit) { r ->
            RootViewConfigFileLoader(
                holder = r.resolve()
            )
        }

        // The manager's scope is the one registered as "singleThreadScope", where its config
        // collector and layout setup start.
        registry.register(RootLayoutController::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteRootLayoutManager(
                fragmentFactory = r.resolve(),
                configurationStore = r.resolve(),
                rootLayoutState = r.resolve(),
                configurationProvider = r.resolve(),
                dispatcher = r.resolve(),
                settings = r.resolve(),
                scope = r.resolve("singleThreadScope")
            )
        }

        // The instance has no members; the shared flows live in the companion object.
        registry.register(RootViewState::class, Lifetime.SINGLETON, Unit) { r ->
            RootViewState()
        }

        // The decompiled assembly also registered a singleton of an obfuscated class oc0.s1_2 (made
        // from one resolved value); no such class is in the tree and nothing resolves it.
    }
}
