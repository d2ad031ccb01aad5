/*
 * Registers RemoteStateService in the service registry as a singleton under the Unit key, built by
 * a RemoteStateFactory.
 */
package com.allevan.core.remotestate

import app.assembly.AssemblyCallback
import factories.RemoteStateFactory
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import remotestateservice.RemoteStateService

class RemoteStateAssembly: AssemblyCallback {
    override fun registerDependencies(registry: ServiceRegistry) {
        registry.register(
            RemoteStateService::class,
            Lifetime.SINGLETON,
            Unit,
            RemoteStateFactory(14)
        )
    }

    /**
     * Module start needs no extra work here; the service is created whenever the registry first
     * resolves it.
     */
    override fun onInit(moduleContext: AppConfig) {
    }
}
