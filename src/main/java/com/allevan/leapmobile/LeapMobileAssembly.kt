/*
 * Groups the Leap Mobile feature modules into one assembly. Binding it adds the core, LorroRen,
 * event, Pelvalia and ticketing assemblies to the registry it is given.
 */
package com.allevan.leapmobile

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.core.CoreAssembly
import com.allevan.leapmobile.event.EventAssembly
import com.allevan.leapmobile.lorroren.LorroRenAssembly
import com.allevan.leapmobile.pelvalia.PelvaliaAssembly
import com.allevan.leapmobile.ticketing.TicketingAssembly
import container.registry.ServiceRegistry

class LeapMobileAssembly: AssemblyCallback {
    override fun bind(argsServiceRegistry: ServiceRegistry) {
        // Assemblies are added in this order, core first.
        argsServiceRegistry.addAssemblies(CoreAssembly())
        argsServiceRegistry.addAssemblies(LorroRenAssembly())
        argsServiceRegistry.addAssemblies(EventAssembly())
        argsServiceRegistry.addAssemblies(PelvaliaAssembly())
        argsServiceRegistry.addAssemblies(TicketingAssembly())
    }
}
