package com.allevan.leapmobile.lorroren.sample

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.ServiceRegistry

class SampleAssembly : AssemblyCallback {

    /**
     * Passes the registry, the feature key and a factory for a new SampleFeature to u_2.f.
     */
    override fun bind(registry: ServiceRegistry) {
        u_2.f(registry, SampleFeature.DEFAULT_FEATURE_KEY) { SampleFeature() }
    }
}
