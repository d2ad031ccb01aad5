package com.allevan.app

import app.assembly.AssemblyCallback
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import secrets.Secrets
import secrets.SecretsDtoImpl
import app.sync.SyncTarget
import sync.SyncTargetImpl

class MainAppAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        // Both are singletons, built on first resolve. The types they depend on must be registered
        // in the container.
        serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) {
            SecretsDtoImpl(it.resolve()) as Secrets
        }

        serviceRegistry.register(SyncTarget::class, Lifetime.SINGLETON, Unit) {
            SyncTargetImpl(it.resolve(), it.resolve())
        }
    }
}
