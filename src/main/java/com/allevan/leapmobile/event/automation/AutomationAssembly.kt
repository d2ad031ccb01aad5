package com.allevan.leapmobile.event.automation

import app.assembly.AssemblyCallback
import app.resolution.resolve
import app.util4.AddToMyScheduleIfOnlyOneScheduleItem
import app.util4.RemoveFromMyScheduleIfOnlyOneScheduleItem
import automation.AutomationHandler
import automation.AutomationHandlerImpl
import com.allevan.event.automation.Automation
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import myschedule.AddToMyActivitiesIfOnlyScheduleItem
import myschedule.MyScheduleAutomationRunner
import myschedule.RemoveFromMyActivitiesIfOnlyScheduleItem

/**
 * Registers the schedule and activities automation rules plus the services the runner needs.
 */
class AutomationAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Each rule is bound under its own key (the key an event configuration names it by) and
        // built from the My Activities and My Schedule favorites, the schedule items, an IO scope
        // and the logger. A rule watches its favorites from its first run, so it is one instance.
        registry.register(Automation::class, Lifetime.SINGLETON, AddToMyScheduleIfOnlyOneScheduleItem.key) {
            AddToMyScheduleIfOnlyOneScheduleItem(it.resolve("MyActivities"), it.resolve("MySchedule"), it.resolve(), ioScope(), AppUtils.getApp().logger)
        }
        registry.register(Automation::class, Lifetime.SINGLETON, RemoveFromMyScheduleIfOnlyOneScheduleItem.key) {
            RemoveFromMyScheduleIfOnlyOneScheduleItem(it.resolve("MyActivities"), it.resolve("MySchedule"), it.resolve(), ioScope(), AppUtils.getApp().logger)
        }
        registry.register(Automation::class, Lifetime.SINGLETON, AddToMyActivitiesIfOnlyScheduleItem.key) {
            AddToMyActivitiesIfOnlyScheduleItem(it.resolve("MyActivities"), it.resolve("MySchedule"), it.resolve(), ioScope(), AppUtils.getApp().logger)
        }
        registry.register(Automation::class, Lifetime.SINGLETON, RemoveFromMyActivitiesIfOnlyScheduleItem.key) {
            RemoveFromMyActivitiesIfOnlyScheduleItem(it.resolve("MyActivities"), it.resolve("MySchedule"), it.resolve(), ioScope(), AppUtils.getApp().logger)
        }

        // The handler looks the rules up in this registry by the keys the configuration names.
        registry.register(AutomationHandler::class, Lifetime.PROVIDER, Unit) {
            AutomationHandlerImpl(it, AppUtils.getApp().logger)
        }

        // A single runner instance is shared for the registry's lifetime: it runs the event
        // configuration's automations each time a configuration is applied.
        registry.register(MyScheduleAutomationRunner::class, lifetime = Lifetime.SINGLETON, Unit) {
            MyScheduleAutomationRunner(
                automationHandler = it.resolve(),
                configurationSource = it.resolve(),
                scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
            )
        }
    }

    /**
     * Creating the runner starts it, so it is resolved once every assembly is bound.
     */
    override fun unbind(registry: ServiceRegistry) {
        registry.resolve<MyScheduleAutomationRunner>()
    }

    private fun ioScope() = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

