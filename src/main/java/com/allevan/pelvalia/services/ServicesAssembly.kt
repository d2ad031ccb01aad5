/*
 * Registers the SessionStore with the service registry when the assembly builds its dependency
 * graph; module-level configure does nothing.
 */
package com.allevan.pelvalia.services

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import session.SessionStore

class ServicesAssembly : AssemblyCallback {

    override fun configure(context: AppConfig) {
        // Nothing to configure at module level.
    }

    override fun configureDependencyGraph(registry: ServiceRegistry) {
        // Registered with SINGLETON lifetime and Unit as the qualifier.
        registry.register(SessionStore::class, Lifetime.SINGLETON, Unit) {
            SessionStore()
        }
    }
}
