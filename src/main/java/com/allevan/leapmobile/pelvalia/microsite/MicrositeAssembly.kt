/*
 * Registers a factory under the microsite feature key that builds MicrositeFeature from two
 * dependencies, each resolved from the same registry by constructor parameter type.
 */
package com.allevan.leapmobile.pelvalia.microsite

import app.assembly.AssemblyCallback
import app.resolution.resolve
import navigation.initializer.registerFeature
import container.registry.ServiceRegistry

class MicrositeAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(MicrositeFeature.FEATURE_KEY) {
            MicrositeFeature(registry.resolve(), registry.resolve())
        }
    }
}
