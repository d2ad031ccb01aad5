package com.allevan.ticketing.ticketsscan

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import configuration.ModuleContext
import definitions.FactoryBlock
import definitions.RegistrationBlock
import provision.DefinitionProvider
import registration.ViewModelRegistration
import registry.BindingScope
import registry.ComponentRegistry
import scanning.TicketsScanViewModel

/**
 * Registers the tickets-scan view model with the component registry.
 */
class TicketsScanAssembly : ModuleAssembly {

    override fun register(registry: ComponentRegistry) {
        ViewModelRegistration.register(registry, TicketsScanFeature.key, RegistrationBlock(11))
        val factoryBlock = FactoryBlock(11)
        val provider = DefinitionProvider(factoryBlock, 1)
        // Bound under ViewModel with TicketsScanViewModel as the concrete class, built through
        // provider.
        registry.bind(ViewModel::class, BindingScope.PROVIDER, TicketsScanViewModel::class.java, provider)
    }

    /**
     * Nothing to configure. All setup happens in register.
     */
    override fun configure(moduleContext: ModuleContext) {
    }
}
