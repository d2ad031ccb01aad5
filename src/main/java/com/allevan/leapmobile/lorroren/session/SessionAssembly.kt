package com.allevan.leapmobile.lorroren.session

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.session.SessionManager2

internal class SessionAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // As a singleton, every injection of SessionManager2 shares one DefaultSessionManager2
        // instance.
        registry.register(
            type = SessionManager2::class,
            kind = Lifetime.SINGLETON,
            providerType = Unit
        ) { DefaultSessionManager2() }
    }
}
