/*
 * Registers SessionService in the ServiceRegistry as a singleton, and leaves the AppConfig step
 * empty.
 */
package com.allevan.lorroren.session

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import sessions.SessionService

public class SessionAssembly : AssemblyCallback {

    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {
        // Unit is the third argument, and the factory returns whatever get() yields.
        registry.register(SessionService::class, Lifetime.SINGLETON, Unit) { get() }
    }

}
