package com.allevan.event.automation

import activities.ActivityRepository
import activities.AutomationRepository
import activities.ContentActivityDao
import app.assembly.AssemblyCallback
import automations.ActivitiesRepository
import automations.AutomationContextProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import modules.ModuleContext
import providers.AutomationProvider
import registration.registerKeyed

/**
 * Registers the automation DAO, repositories and providers; initialize has no setup work.
 */
internal class AutomationAssembly : AssemblyCallback {

    override fun initialize(context: ModuleContext) {
        // Nothing to initialize
    }

    /**
     * Four components register through their own keys and companion factories. AutomationProvider
     * and AutomationRepository are bound directly with SINGLETON scope and a Unit qualifier, so
     * lookups must ask for the class with no other qualifier.
     */
    override fun register(registry: ServiceRegistry) {

        // ContentActivityDao
        registerKeyed(registry, ContentActivityDao.key, ContentActivityDao.Companion::invoke)

        // ActivityRepository
        registerKeyed(registry, ActivityRepository.key, ActivityRepository.Companion::invoke)

        // ActivitiesRepository
        registerKeyed(registry, ActivitiesRepository.key, ActivitiesRepository.Companion::invoke)

        // AutomationContextProvider
        registerKeyed(registry, AutomationContextProvider.key, AutomationContextProvider.Companion::invoke)

        // AutomationProvider
        registry.bind(
            clazz = AutomationProvider::class,
            scope = Lifetime.SINGLETON,
            qualifier = Unit,
            factory = AutomationProvider.Companion::invoke
        )

        // AutomationRepository
        registry.bind(
            clazz = AutomationRepository::class,
            scope = Lifetime.SINGLETON,
            qualifier = Unit,
            factory = { AutomationRepository(it) }
        )
    }
}
