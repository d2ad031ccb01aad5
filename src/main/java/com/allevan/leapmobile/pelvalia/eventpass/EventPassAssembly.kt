package com.allevan.leapmobile.pelvalia.eventpass

import app.assembly.AssemblyCallback
import app.resolution.resolve
import navigation.initializer.registerFeature
import eventpass.barcode.BarcodeViewModel
import eventpass.EventPassFeature
import initializer.EventPassInitializer
import container.registry.Lifetime
import container.registry.ServiceRegistry
import u6.a0_2

class EventPassAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {

        // BarcodeViewModel is registered for a0_2 with EventPassFeature as its key. Its scope
        // comes from the container.
        registry.register(
            a0_2::class,
            Lifetime.PROVIDER,
            EventPassFeature::class.java
        ) { from ->
            BarcodeViewModel(
                scope = from.resolve()
            )
        }

        registry.registerFeature(EventPassInitializer.key) {
            EventPassInitializer()
        }
    }
}
