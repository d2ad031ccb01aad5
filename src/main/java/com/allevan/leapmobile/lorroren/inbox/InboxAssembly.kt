package com.allevan.leapmobile.lorroren.inbox

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import app.inbox.InboxNotificationsFactory
import app.inbox.InboxNotificationsRepository
import container.registry.ServiceRegistry
import container.registry.Lifetime
import u6.a0_2

class InboxAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            val createViewModel = { InboxViewModel() }
            // Keyed by the view model class
            register(a0_2::class, Lifetime.PROVIDER, InboxViewModel::class.java) {
                createViewModel()
            }

            u_2.f(registry, InboxFeature.featureKey, InboxNotificationsFactory::create)

            // PROVIDER scope: every resolve builds a new repository.
            register(InboxNotificationsRepository::class, Lifetime.PROVIDER, Unit) {
                InboxNotificationsRepository()
            }
        }
    }
}
