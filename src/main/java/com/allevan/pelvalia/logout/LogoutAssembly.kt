/*
 * Registers the logout module with the service registry. The feature goes in under LogoutFeature's
 * key, built by LogoutFeatureFactory. LogoutViewModel is bound as a ViewModel with PROVIDER
 * lifetime. configure needs nothing from AppConfig.
 */
package com.allevan.pelvalia.logout

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import factories.DefinitionProvider
import factories.FeatureProvider
import config.AppConfig
import providers.DefinitionFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import toolkit.registerFeature
import viewmodel.LogoutFeatureFactory
import viewmodel.LogoutViewModel

class LogoutAssembly : AssemblyCallback {

    // Nothing to configure for this module
    override fun configure(context: AppConfig) {}

    override fun registerComponents(registry: ServiceRegistry) {
        registerFeature(registry, LogoutFeature.featureKey, FeatureProvider(LogoutFeatureFactory, 1))

        // The binding is keyed by the ViewModel type and LogoutViewModel's Java class, and its
        // definition is built through DefinitionFactory.
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            LogoutViewModel::class.java,
            DefinitionProvider(DefinitionFactory(12), 4),
        )
    }
}
