package com.allevan.maps.locationlist

import app.assembly.AssemblyCallback
import app.locationlist.ItemsProvider
import app.locationlist.LocationListFactory
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.list.ListProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

/**
 * The locations list of the list kit: its feature and its list provider, registered under the
 * name LocationsListInitializer gives ("ListProvider.Locations"). Its favourites are My Locations,
 * which MapsAssembly registers.
 */
class LocationListAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(LocationsListInitializer.FEATURE_KEY, LocationListFactory)
        // The older locations list (version 1) on the older list kit.
        registry.registerFeature(LocationListFeature.defaultFeatureKey) { LocationListFeature() }
        registry.register(ListProvider::class, Lifetime.PROVIDER, "ListProvider.Locations") { r ->
            ItemsProvider(r.resolve())
        }
    }
}
