/*
 * Wires the inbox into the service registry. It registers a NotificationsViewModel factory under
 * the ViewModel key, the inbox feature factory, and a notifications repository. The view model and
 * repository factories both pull their collaborators from the resolver each time they run.
 */
package com.allevan.leapmobile.lorroren.inbox

import app.assembly.AssemblyCallback
import app.inbox.ConcreteInboxNotificationsRepository
import app.inbox.InboxNotificationsFactory
import app.inbox.InboxNotificationsRepository
import app.inbox.PlainCipher
import app.resolution.resolve
import container.registry.ServiceRegistry
import container.registry.Lifetime
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.initializer.registerFeature

class InboxAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            // Every call creates a new scope on the IO dispatcher, so no two view models share one.
            val createViewModel = { r: app.resolution.Resolver ->
                NotificationsViewModel(r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve(), CoroutineScope(Dispatchers.IO))
            }
            // Keyed by the view model class
            register(ViewModel::class, Lifetime.PROVIDER, NotificationsViewModel::class.java) {
                createViewModel(it)
            }

            // Makes InboxNotificationsFactory reachable through InboxFeature.featureKey.
            registry.registerFeature(InboxFeature.featureKey, InboxNotificationsFactory)

            // The repository uses PlainCipher and the IO dispatcher, and takes its two other
            // collaborators from the resolver.
            register(InboxNotificationsRepository::class, Lifetime.PROVIDER, Unit) {
                ConcreteInboxNotificationsRepository(it.resolve(), it.resolve(), PlainCipher, Dispatchers.IO)
            }
        }
    }
}
