/*
 * Registers the inbox pieces: its view model under the ViewModel type, its fragment under
 * InboxFeature.key, and an InboxRepository with PROVIDER lifetime and a Unit parameter.
 * registerServices adds nothing.
 */
package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import commons.registerFeature
import messaging.InboxRepository
import container.registry.Lifetime
import container.api.Registry
import services.ServiceContext

class InboxAssembly : AssemblyCallback {
    override fun registerServices(context: ServiceContext) {}

    override fun registerProviders(registry: Registry) {
        with(registry) {
            val createViewModel = { InboxViewModel() }
            // The InboxViewModel class object is the parameter, so a ViewModel lookup reaches this
            // factory only with that class.
            register(ViewModel::class, Lifetime.PROVIDER, InboxViewModel::class.java) {
                createViewModel()
            }
            val createFragment = { InboxFragment() }
            registerFeature(InboxFeature.key) { createFragment() }
            register(InboxRepository::class, Lifetime.PROVIDER, Unit) { InboxRepository() }
        }
    }
}
