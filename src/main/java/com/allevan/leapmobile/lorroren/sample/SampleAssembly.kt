package com.allevan.leapmobile.lorroren.sample

import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

class SampleAssembly : AssemblyCallback {

    /**
     * Registers a factory for a new SampleFeature under the sample feature key.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(SampleFeature.DEFAULT_FEATURE_KEY) { SampleFeature() }
    }
}
