package com.allevan.leapmobile.pelvalia.services

import app.assembly.AssemblyCallback
import attendee.AttendeeService
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.di.definitions.DefinitionFunction

class ServicesAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // AttendeeService is registered as a singleton with Unit as its qualifier, so unqualified
        // lookups find it.
        registry.register(
            AttendeeService::class,
            Lifetime.SINGLETON,
            Unit,
            DefinitionFunction(0.toByte(), 0)
        )
    }
}
