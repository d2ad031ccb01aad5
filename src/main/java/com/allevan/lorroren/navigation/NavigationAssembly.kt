package com.allevan.lorroren.navigation

import assembly.ModuleAssembly
import com.allevan.lorroren.navigation.feature.DIFeatureResolver
import featurekit.FeatureResolver
import modulecontext.ModuleContext
import registry.BindingScope
import registry.ComponentRegistry
import services.NavigationService

class NavigationAssembly : ModuleAssembly {

    /**
     * No setup at creation; this module only registers bindings.
     */
    override fun onCreate(context: ModuleContext) = Unit

    override fun registerComponents(registry: ComponentRegistry) {
        // FeatureResolver lookups by type with the Unit qualifier get DIFeatureResolver.
        registry.register(FeatureResolver::class, scope = BindingScope.PROVIDER, qualifier = Unit) {
            DIFeatureResolver()
        }
        registry.register(NavigationService::class, scope = BindingScope.PROVIDER, qualifier = Unit) {
            NavigationService()
        }
    }
}
