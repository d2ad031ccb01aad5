/*
 * Registers the location detail feature initializer under its key, and gives
 * LocationDetailViewModel requests a new view model built from five resolved dependencies.
 */
package com.allevan.maps.locationdetail

import app.assembly.AssemblyCallback
import androidx.lifecycle.ViewModel
import app.resolution.resolve
import com.allevan.maps.locationdetail.ui.LocationDetailViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

class LocationDetailAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Passes the constructor reference instead of an instance, so registerFeature decides when
        // a LocationDetailFeature is created.
        registry.registerFeature(LocationDetailFeature.FEATURE_KEY, ::LocationDetailFeature)
        // Each resolution builds a new LocationDetailViewModel; no instance is cached here. The
        // favourites are My Locations.
        registry.register(ViewModel::class, Lifetime.PROVIDER, LocationDetailViewModel::class.java) { r ->
            LocationDetailViewModel(r.resolve(), r.resolve(), r.resolve("MyLocations"), r.resolve(), r.resolve())
        }
    }

}
