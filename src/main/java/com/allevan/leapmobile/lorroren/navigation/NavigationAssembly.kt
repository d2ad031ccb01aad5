/*
 * Registers the navigation services in the service registry: a feature resolver factory and two
 * route controller bindings. Each registration uses the provider lifetime with a Unit argument,
 * and each factory call builds a new object from the registry it is handed. RouteController and
 * NavigationBinder both map to ConcreteRouteController, so the two interfaces share one
 * implementation class.
 */
package com.allevan.leapmobile.lorroren.navigation

import app.assembly.AssemblyCallback
import navigation.initializer.FeatureResolver
import app.navigation.DIFeatureResolverFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.navigation3.RouteController
import binder.NavigationBinder
import com.allevan.leapmobile.lorroren.navigation.route.ConcreteRouteController
import com.allevan.leapmobile.lorroren.rootview.RootViewState

class NavigationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            FeatureResolver::class,
            Lifetime.PROVIDER,
            Unit,
        ) { _ -> DIFeatureResolverFactory() }
        // RootViewState.configuration is read at each factory call, not when bind runs.
        registry.register(RouteController::class, Lifetime.PROVIDER, Unit) { r ->
            ConcreteRouteController(r, RootViewState.configuration)
        }
        // The main activity binds its fragment manager through this on every resume; the bound
        // manager is kept process-wide by ConcreteRouteController.
        registry.register(NavigationBinder::class, Lifetime.PROVIDER, Unit) { r ->
            ConcreteRouteController(r, RootViewState.configuration)
        }
    }
}
