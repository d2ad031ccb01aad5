package com.allevan.leapmobile.lorroren.fullscreenmedia

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.ServiceRegistry

class FullScreenMediaAssembly: AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Passes the feature key and the constructor reference, not a built instance.
        u_2.f(
            registry,
            FullScreenMediaFeature.featureKey,
            ::FullScreenMediaFeature
        )
    }
}
