/*
 * Registers the sample feature as a view-model entry under SampleFeature.key, and its renderer
 * lambda returns the SampleRenderer object.
 */
package com.allevan.lorroren.sample

import a0.viewModelRegistration
import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import config.AppConfig
import ys.SampleRenderer

internal class SampleAssembly : AssemblyCallback {

    override fun attach(context: AppConfig) {
        // No-op
    }

    override fun configure(registry: ServiceRegistry) {
        registry.viewModelRegistration(
            key = SampleFeature.key,
            renderer = { SampleRenderer },
        )
    }
}
