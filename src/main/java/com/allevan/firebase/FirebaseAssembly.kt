package com.allevan.firebase

import app.assembly.AssemblyCallback
import factories.ServiceFactory
import firebase.ConsentAdapter
import firebase.FirebaseProvider
import firebase.FirebaseProviderFactory
import firebase.ProviderDispatchLambda
import registry.ArgsServiceRegistry
import registry.Scope

class FirebaseAssembly : AssemblyCallback {
    override fun bind(registry: ArgsServiceRegistry) {
        // The number selects which service the shared factory class builds.
        registry.register(FirebaseProvider::class, Scope.SINGLETON, Unit, ServiceFactory(11))
        // Both bindings are singletons, so each resolve of either type returns the same instance.
        registry.register(ConsentAdapter::class, Scope.SINGLETON, Unit, ProviderDispatchLambda(FirebaseProviderFactory, 0))
    }
}
