package com.allevan.leapmobile.lorroren.session

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.session.SessionManager2
import app.session.ConcreteSessionManager
import app.resolution.resolve

internal class SessionAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // As a singleton, every injection of SessionManager2 shares one DefaultSessionManager2
        // instance.
        registry.register(
            createdType = SessionManager2::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit
        ) { DefaultSessionManager2() }
    }
}
