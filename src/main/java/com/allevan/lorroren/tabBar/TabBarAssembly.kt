/*
 * Binds TabBarViewModel twice in the ServiceRegistry: once as a feature under TabBarFeature.key,
 * built from its constructor, and once under ViewModel with Lifetime.PROVIDER.
 */
package com.allevan.lorroren.tabBar

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import features.registerFeature
import config.AppConfig
import viewmodels.TabBarViewModel

/**
 * Represents the [AssemblyCallback] that computes bindings related to the TabBar feature.
 */
public class TabBarAssembly : AssemblyCallback {

    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {
        with(registry) {
            registerFeature<TabBarViewModel>(
                featureKey = TabBarFeature.key,
                inject = ::TabBarViewModel,
            )
            // Each call to this factory constructs a new TabBarViewModel with no arguments.
            register(ViewModel::class, Lifetime.PROVIDER, TabBarViewModel::class.java) { TabBarViewModel() }
        }
    }

}
