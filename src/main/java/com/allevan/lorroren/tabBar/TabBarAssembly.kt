package com.allevan.lorroren.tabBar

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import di.BindingScope
import di.ComponentRegistry
import features.registerFeature
import modules.ModuleContext
import viewmodels.TabBarViewModel

/**
 * Represents the [ModuleAssembly] that computes bindings related to the TabBar feature.
 */
public class TabBarAssembly : ModuleAssembly {

    override fun configure(context: ModuleContext) {}

    override fun register(registry: ComponentRegistry) {
        with(registry) {
            // Ties TabBarViewModel to TabBarFeature.key so the feature can be looked up and
            // injected by that key.
            registerFeature<TabBarViewModel>(
                featureKey = TabBarFeature.key,
                inject = ::TabBarViewModel,
            )
            // Keyed by TabBarViewModel's Java class so ViewModel lookups by class reach this
            // factory, which builds a new instance each time it runs.
            declare(ViewModel::class, BindingScope.PROVIDER, TabBarViewModel::class.java) { TabBarViewModel() }
        }
    }

}
