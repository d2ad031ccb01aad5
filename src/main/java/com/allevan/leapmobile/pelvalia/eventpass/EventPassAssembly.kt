package com.allevan.leapmobile.pelvalia.eventpass

import app.assembly.AssemblyCallback
import app.resolution.resolve
import navigation.initializer.registerFeature
import eventpass.barcode.BarcodeViewModel
import eventpass.EventPassFeature as EventPassInitializer
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel
class EventPassAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {

        // BarcodeViewModel is registered for ViewModel with its class as its key (the screen's view
        // model factory asks by class). Its dependencies come from the container.
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            BarcodeViewModel::class.java
        ) { from ->
            BarcodeViewModel(from.resolve(), from.resolve(), from.resolve(), from.resolve())
        }

        registry.registerFeature(EventPassInitializer.featureKey) {
            EventPassInitializer()
        }
    }
}
