package com.allevan.leapmobile.ticketing.ticketsscan

import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import app.resolution.resolve
import items.ItemHolder
import container.registry.Lifetime
import container.registry.ServiceRegistry
import obrorel.ObroRelDependencies

/**
 * Registers the feature initializer and the ObroRelDependencies definition into the same
 * registry.
 */
class ObroRelAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Registers the tickets scan feature under its feature key
        registry.registerFeature(ObroRelFeature.FEATURE_KEY) { ObroRelFeature(registry.resolve()) }

        // Binds the dependencies as a provider definition for ItemHolder
        val factory = { ObroRelDependencies() }
        // The lambda calls factory() on every invocation, so each invocation builds a new
        // ObroRelDependencies.
        registry.register(
            ItemHolder::class,
            Lifetime.PROVIDER,
            ObroRelDependencies::class.java,
        ) { factory() }
    }
}
