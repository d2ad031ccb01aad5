/*
 * Registers the navigation services with the dependency registry: DIFeatureResolver is registered
 * as the FeatureResolver, and NavigationService as itself, both with Lifetime.PROVIDER and a Unit
 * qualifier. onCreate does nothing.
 */
package com.allevan.lorroren.navigation

import app.assembly.AssemblyCallback
import com.allevan.lorroren.navigation.feature.DIFeatureResolver
import featurekit.FeatureResolver
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import services.NavigationService

class NavigationAssembly : AssemblyCallback {

    override fun onCreate(context: AppConfig) = Unit

    override fun registerComponents(registry: ServiceRegistry) {
        registry.register(FeatureResolver::class, scope = Lifetime.PROVIDER, qualifier = Unit) {
            DIFeatureResolver()
        }
        registry.register(NavigationService::class, scope = Lifetime.PROVIDER, qualifier = Unit) {
            NavigationService()
        }
    }
}
