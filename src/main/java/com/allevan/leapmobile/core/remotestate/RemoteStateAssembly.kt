package com.allevan.leapmobile.core.remotestate

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import statestore.Store

class RemoteStateAssembly : AssemblyCallback {
    override fun bind(registerServices: ServiceRegistry) {
        // Bound as a singleton under the Unit key, so every lookup of Store with that key shares
        // one instance.
        registerServices.register(Store::class, Lifetime.SINGLETON, Unit) {
            Store()
        }
    }
}
