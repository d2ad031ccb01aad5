/*
 * Registers the automation layer's services with the service registry. ContentActivityDao,
 * ActivityRepository, ActivitiesRepository and AutomationContextProvider go through registerKeyed,
 * each under its own companion key. AutomationProvider and AutomationRepository are instead bound
 * directly with SINGLETON lifetime and a Unit tag.
 */
package com.allevan.event.automation

import activities.ActivityRepository
import activities.AutomationRepository
import activities.ContentActivityDao
import app.assembly.AssemblyCallback
import automations.ActivitiesRepository
import automations.AutomationContextProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import providers.AutomationProvider
import registration.registerKeyed

internal class AutomationAssembly : AssemblyCallback {

    /**
     * Does no setup, so all of this assembly's work happens in register.
     */
    override fun initialize(context: AppConfig) {
        // Nothing to initialize
    }

    /**
     * A lookup for the two directly bound types must use the Unit tag rather than a type key. The
     * keyed entries are found only by their companion keys.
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
        registry.register(
            createdType = AutomationProvider::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit,
            factory = AutomationProvider.Companion::invoke
        )

        // AutomationRepository
        registry.register(
            createdType = AutomationRepository::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit,
            factory = { AutomationRepository(it) }
        )
    }
}
