package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import commons.registerFeature
import messaging.InboxRepository
import registry.DefinitionKind
import registry.Registry
import services.ServiceContext

class InboxAssembly : ModuleAssembly {
    override fun registerServices(context: ServiceContext) {}

    override fun registerProviders(registry: Registry) {
        with(registry) {
            val createViewModel = { InboxViewModel() }
            // Qualified by the InboxViewModel class, so a ViewModel lookup with that class
            // resolves here.
            register(ViewModel::class, DefinitionKind.PROVIDER, InboxViewModel::class.java) {
                createViewModel()
            }
            val createFragment = { InboxFragment() }
            // Each call of the feature factory builds a new InboxFragment.
            registerFeature(InboxFeature.key) { createFragment() }
            register(InboxRepository::class, DefinitionKind.PROVIDER, Unit) { InboxRepository() }
        }
    }
}
