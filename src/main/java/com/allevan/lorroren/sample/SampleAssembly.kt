package com.allevan.lorroren.sample

import a0.viewModelRegistration
import iy.ModuleAssembly
import ky.ComponentRegistry
import ly.ModuleContext
import ys.SampleRenderer

internal class SampleAssembly : ModuleAssembly {

    override fun attach(context: ModuleContext) {
        // No-op
    }

    override fun configure(registry: ComponentRegistry) {
        // The renderer lambda returns the same SampleRenderer object on every call.
        registry.viewModelRegistration(
            key = SampleFeature.key,
            renderer = { SampleRenderer },
        )
    }
}
