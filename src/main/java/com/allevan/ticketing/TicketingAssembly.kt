package com.allevan.ticketing

import com.allevan.ticketing.providers.showclix.ShowclixAssembly
import com.allevan.ticketing.ticketsscan.TicketsScanAssembly
import hx.ProviderBinding
import iy.ModuleAssembly
import jx.ProviderMarker
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import m30.g0_2

/**
 * Registers the Showclix and tickets-scan sub-assemblies and declares this module's provider
 * binding.
 */
class TicketingAssembly : ModuleAssembly {

    /**
     * Nothing to set up here; all wiring happens in register.
     */
    override fun configure(context: ModuleContext) {}

    override fun register(registry: ComponentRegistry) {
        registry.addAssembly(ShowclixAssembly())
        registry.addAssembly(TicketsScanAssembly())
        // Exposes the ticketing provider binding to the rest of the app.
        registry.declare(ProviderMarker::class, BindingScope.PROVIDER, g0_2.a, ProviderBinding(0))
    }
}
