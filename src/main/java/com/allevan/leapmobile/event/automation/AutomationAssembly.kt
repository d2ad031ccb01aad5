package com.allevan.leapmobile.event.automation

import app.assembly.AssemblyCallback
import app.util4.AddToMyScheduleIfOnlyOneScheduleItem
import core.AppUtils
import app.util4.RemoveFromMyScheduleIfOnlyOneScheduleItem
import container.registry.Lifetime
import container.registry.ServiceRegistry
import myschedule.AddToMyActivitiesIfOnlyScheduleItem
import myschedule.MyScheduleAutomationRunner
import myschedule.RemoveFromMyActivitiesIfOnlyScheduleItem
import registration.registerKey

/**
 * Registers the schedule and activities automation rules plus the services the runner needs.
 */
class AutomationAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Each rule is bound under its own key and built with one dependency taken from the
        // registry.
        registry.registerKey(AddToMyScheduleIfOnlyOneScheduleItem.key) { AddToMyScheduleIfOnlyOneScheduleItem(it.get()) }
        registry.registerKey(RemoveFromMyScheduleIfOnlyOneScheduleItem.key) { RemoveFromMyScheduleIfOnlyOneScheduleItem(it.get()) }
        registry.registerKey(AddToMyActivitiesIfOnlyScheduleItem.key) { AddToMyActivitiesIfOnlyScheduleItem(it.get()) }
        registry.registerKey(RemoveFromMyActivitiesIfOnlyScheduleItem.key) { RemoveFromMyActivitiesIfOnlyScheduleItem(it.get()) }

        // A single runner instance is shared for the registry's lifetime and receives all four
        // rules.
        registry.register(MyScheduleAutomationRunner::class, lifetime = Lifetime.SINGLETON, Unit) {
            MyScheduleAutomationRunner(
                analyticsLogger = it.get(),
                appUtils = it.get(),
                addToMyScheduleIfOnlyOneScheduleItem = it.get(),
                removeFromMyScheduleIfOnlyOneScheduleItem = it.get(),
                addToMyActivitiesIfOnlyScheduleItem = it.get(),
                removeFromMyActivitiesIfOnlyScheduleItem = it.get(),
            )
        }

        // A single instance is shared, so every consumer sees the same repositories and services.
        registry.register(AppUtils::class, lifetime = Lifetime.SINGLETON, Unit) {
            AppUtils(
                contentRepository = it.get(),
                myScheduleService = it.get(),
                myActivitiesService = it.get(),
            )
        }
    }
}
