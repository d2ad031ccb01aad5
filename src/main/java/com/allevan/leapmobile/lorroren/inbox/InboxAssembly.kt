package com.allevan.leapmobile.lorroren.inbox

import app.assembly.AssemblyCallback
import app.inbox.InboxNotificationsFactory
import app.inbox.InboxNotificationsRepository
import container.registry.ServiceRegistry
import container.registry.Lifetime
import androidx.lifecycle.ViewModel
import navigation.initializer.registerFeature

class InboxAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            val createViewModel = { InboxViewModel() }
            // Keyed by the view model class
            register(ViewModel::class, Lifetime.PROVIDER, InboxViewModel::class.java) {
                createViewModel()
            }

            registry.registerFeature(InboxFeature.featureKey, InboxNotificationsFactory)

            // PROVIDER scope: every resolve builds a new repository.
            register(InboxNotificationsRepository::class, Lifetime.PROVIDER, Unit) {
                InboxNotificationsRepository()
            }
        }
    }
}
