/*
 * Registers the tickets-scan view model with the service registry at assembly time; configure does
 * no work here.
 */
package com.allevan.ticketing.ticketsscan

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import config.AppConfig
import definitions.FactoryBlock
import definitions.RegistrationBlock
import provision.DefinitionProvider
import registration.ViewModelRegistration
import container.registry.Lifetime
import container.registry.ServiceRegistry
import scanning.TicketsScanViewModel

class TicketsScanAssembly : AssemblyCallback {

    override fun register(registry: ServiceRegistry) {
        // Feature-level registration keyed by TicketsScanFeature.key.
        ViewModelRegistration.register(registry, TicketsScanFeature.key, RegistrationBlock(11))
        val factoryBlock = FactoryBlock(11)
        val provider = DefinitionProvider(factoryBlock, 1)
        // Binds TicketsScanViewModel under the ViewModel type with a PROVIDER lifetime, built
        // through the definition provider wrapping the factory block.
        registry.register(ViewModel::class, Lifetime.PROVIDER, TicketsScanViewModel::class.java, provider)
    }

    override fun configure(moduleContext: AppConfig) {
    }
}
