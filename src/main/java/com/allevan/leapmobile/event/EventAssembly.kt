package com.allevan.leapmobile.event

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.event.activity.ActivityAssembly
import com.allevan.leapmobile.event.automation.AutomationAssembly
import com.allevan.leapmobile.event.performers.PerformerAssembly
import com.allevan.leapmobile.event.schedule.ScheduleAssembly
import container.registry.ServiceRegistry

/**
 * Root assembly of the event module: adds the performers, activities, automation and schedule
 * sub-assemblies, each binding its services into this same registry.
 */
class EventAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.addAssemblies(PerformerAssembly())
        registry.addAssemblies(ActivityAssembly())
        registry.addAssemblies(AutomationAssembly())
        registry.addAssemblies(ScheduleAssembly())
    }
}
