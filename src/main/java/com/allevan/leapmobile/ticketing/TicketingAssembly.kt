package com.allevan.leapmobile.ticketing

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexAssembly
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelAssembly
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ticketing.provider.TicketProvider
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

            register(TicketProviderFactory::class, Lifetime.PROVIDER, Unit) { r ->
                // A screen names its provider by key: the provider registered under that key (the
                // GarviVex one by GarviVexAssembly) is built and loads the screen's parameters.
                TicketProviderFactory { providerInfo ->
                    val ticketProvider = r.resolveInstance(TicketProvider::class, providerInfo.key, ArgsBundle()).second

                    if (ticketProvider != null) return@TicketProviderFactory ticketProvider.also { it.loadData(providerInfo.params) }

                    // Reached only when no provider is registered under the key, and only when a
                    // provider is created, not when bindings are registered.
                    throw UnsupportedOperationException("Ticketing is not supported")
                }
            }
        }
    }
}
