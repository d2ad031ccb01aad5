package com.allevan.leapmobile.pelvalia.microsite

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.ServiceRegistry

class MicrositeAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        u_2.f(registry, MicrositeFeature.FEATURE_KEY) {
            // The lambda passes two resolved dependencies in constructor order: the URL
            // placeholder resolver, then the localizer.
            MicrositeFeature(resolve(), resolve())
        }
    }
}
