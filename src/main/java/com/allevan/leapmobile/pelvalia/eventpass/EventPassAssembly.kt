package com.allevan.leapmobile.pelvalia.eventpass

import app.assembly.AssemblyCallback
import app.resolution.resolve
import navigation.initializer.registerFeature
import eventpass.barcode.BarcodeViewModel
import eventpass.EventPassFeature
import initializer.EventPassInitializer
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel
class EventPassAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {

        // BarcodeViewModel is registered for ViewModel with EventPassFeature as its key. Its scope
        // comes from the container.
        registry.register(
            ViewModel::class,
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
