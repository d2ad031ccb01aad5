/*
 * Registers the full-screen media feature in the service registry under its feature key, with the
 * constructor as the factory.
 */
package com.allevan.leapmobile.lorroren.fullscreenmedia

import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

class FullScreenMediaAssembly: AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(
            FullScreenMediaFeature.featureKey,
            ::FullScreenMediaFeature
        )
    }
}
