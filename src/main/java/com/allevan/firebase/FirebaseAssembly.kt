package com.allevan.firebase

import app.assembly.AssemblyCallback
import factories.ServiceFactory
import firebase.ConsentAdapter
import firebase.FirebaseProvider
import firebase.FirebaseProviderFactory
import firebase.ProviderDispatchLambda
import container.registry.ServiceRegistry
import container.registry.Lifetime

class FirebaseAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // The number selects which service the shared factory class builds.
        registry.register(FirebaseProvider::class, Lifetime.SINGLETON, Unit, ServiceFactory(11))
        // Both bindings are singletons, so each resolve of either type returns the same instance.
        registry.register(ConsentAdapter::class, Lifetime.SINGLETON, Unit, ProviderDispatchLambda(FirebaseProviderFactory, 0))
    }
}
