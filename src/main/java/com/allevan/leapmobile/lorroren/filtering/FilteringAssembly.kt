package com.allevan.leapmobile.lorroren.filtering

import app.assembly.AssemblyCallback
import container.registry.ServiceLifetime
import container.registry.ServiceRegistry

class FilteringAssembly: AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // The factory lambda builds a new FilteringHandler each time the registry invokes it.
        registry.register(FilteringHandler::class, ServiceLifetime.PROVIDER, Unit) {
            FilteringHandler()
        }
    }
}
