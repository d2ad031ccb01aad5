/*
 * Wires the ticketing feature into the app's service registry. configure does nothing, while
 * register adds the Showclix and TicketsScan assemblies before binding ProviderMarker to a
 * ProviderBinding with Lifetime.PROVIDER.
 */
package com.allevan.ticketing

import com.allevan.ticketing.providers.showclix.ShowclixAssembly
import com.allevan.ticketing.ticketsscan.TicketsScanAssembly
import hx.ProviderBinding
import app.assembly.AssemblyCallback
import jx.ProviderMarker
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlin.Unit
class TicketingAssembly : AssemblyCallback {

    /**
     * Left empty, so this assembly reads no settings from AppConfig.
     */
    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {
        registry.addAssemblies(ShowclixAssembly())
        registry.addAssemblies(TicketsScanAssembly())
        // Exposes the ticketing provider binding to the rest of the app.
        registry.register(ProviderMarker::class, Lifetime.PROVIDER, Unit, ProviderBinding(0))
    }
}
