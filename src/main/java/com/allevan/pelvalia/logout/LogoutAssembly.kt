package com.allevan.pelvalia.logout

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import factories.DefinitionProvider
import factories.FeatureProvider
import modules.ModuleContext
import providers.DefinitionFactory
import registry.BindingScope
import registry.ComponentRegistry
import toolkit.registerFeature
import viewmodel.LogoutFeatureFactory
import viewmodel.LogoutViewModel

class LogoutAssembly : ModuleAssembly {

    // Nothing to configure for this module
    override fun configure(context: ModuleContext) {}

    /**
     * Registers the logout feature under LogoutFeature.featureKey and binds LogoutViewModel under
     * the ViewModel type with PROVIDER scope, so the view model can be looked up by its class.
     */
    override fun registerComponents(registry: ComponentRegistry) {
        registerFeature(registry, LogoutFeature.featureKey, FeatureProvider(LogoutFeatureFactory, 1))

        registry.bind(
            ViewModel::class,
            BindingScope.PROVIDER,
            LogoutViewModel::class.java,
            DefinitionProvider(DefinitionFactory(12), 4),
        )
    }
}
