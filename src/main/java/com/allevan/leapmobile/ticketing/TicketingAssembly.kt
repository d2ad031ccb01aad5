package com.allevan.leapmobile.ticketing

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexAssembly
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelAssembly
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ticketing.provider.TicketProviderFactory

class TicketingAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            addAssemblies(
                GarviVexAssembly()
            )

            addAssemblies(
                ObroRelAssembly()
            )

            register(TicketProviderFactory::class, Lifetime.PROVIDER, emptyList()) {
                // GarviVex is checked first, so when both features are enabled the GarviVex
                // factory is the one bound.
                val ticketProviderFactory = if (isEnabled<GarviVexFeature>())
                    garviVexTicketProviderFactory()
                else if (isEnabled<ObroRelFeature>())
                    obroRelTicketProviderFactory()
                else
                    null

                if (ticketProviderFactory != null) return@register ticketProviderFactory

                // Reached only when neither feature is enabled, and only when the factory is
                // resolved, not when bindings are registered.
                throw UnsupportedOperationException("Ticketing is not supported")
            }
        }
    }
}
