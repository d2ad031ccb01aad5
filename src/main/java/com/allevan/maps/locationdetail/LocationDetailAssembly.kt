package com.allevan.maps.locationdetail

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.Lifetime
import container.registry.ServiceRegistry
import holder.ItemHolder
import profile.ProfileViewModel

class LocationDetailAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        u_2.f(registry, LocationDetailFeature.FEATURE_KEY, ::LocationDetailFeature)
        val createViewModel: () -> ProfileViewModel = { ProfileViewModel() }
        // Each resolution runs the factory, which builds a new ProfileViewModel; no instance is
        // cached here.
        registry.register(ItemHolder::class, Lifetime.PROVIDER, ProfileViewModel::class.java) {
            createViewModel()
        }
    }

}
