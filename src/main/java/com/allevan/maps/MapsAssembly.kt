package com.allevan.maps

import app.assembly.AssemblyCallback
import badge.MapsBadge
import com.allevan.leapmobile.lorroren.counter.Counter
import com.allevan.maps.common.IsInMyLocationsCondition
import com.allevan.maps.contentprovider.LocationsContentProvider
import com.allevan.maps.geomap.GeoMapAssembly
import com.allevan.maps.locationdetail.LocationDetailAssembly
import com.allevan.maps.locationlist.LocationListAssembly
import com.allevan.maps.searchProvider.LocationsSearchProvider
import conditionchecker.ConditionEvaluator
import contentproviders.registerContentProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import favorites.manager.FavoritesManager
import app.maps.FileMapsRecipe
import app.maps.LocationSource
import app.maps.MapsRecipe
import app.maps.MapsState
import search.provider.SearchProvider

class MapsAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // The geo map, location detail and location list bindings are added through their own
        // assemblies.
        registry.addAssemblies(GeoMapAssembly())
        registry.addAssemblies(LocationDetailAssembly())
        registry.addAssemblies(LocationListAssembly())

        registry.register(MapsState::class, Lifetime.SINGLETON, Unit) { MapsState() }

        registry.register(LocationSource::class, Lifetime.PROVIDER, Unit) { GPSLocationSource(it()) }

        // The "recipe" qualifier has to match it("recipe") in MapsBadge, or the badge resolves a
        // different MapsRecipe.
        registry.register(MapsRecipe::class, Lifetime.PROVIDER, "recipe") { FileMapsRecipe(it(), it()) }

        // This binding uses its own type and qualifier, so it does not replace the "recipe"
        // binding.
        registry.register(FileMapsRecipe::class, Lifetime.PROVIDER, "recipeOverride") { FileMapsRecipeOverride(it()) }

        // This binding is keyed by LocationsSearchProvider.key, so it stays apart from other
        // SearchProvider bindings.
        registry.register(SearchProvider::class, Lifetime.PROVIDER, LocationsSearchProvider.key) {
            LocationsSearchProvider(it())
        }

        registry.registerContentProvider(LocationsContentProvider.key) { LocationsContentProvider() }

        // The "MyLocations" qualifier has to match it("MyLocations") in MapsBadge.
        registry.register(FavoritesManager::class, Lifetime.PROVIDER, "MyLocations") {
            FavoritesManager(it(), it())
        }

        registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, IsInMyLocationsCondition.key) {
            IsInMyLocationsCondition(it())
        }

        // The first and third arguments are unqualified, so they are resolved by type alone.
        registry.register(Counter::class, Lifetime.PROVIDER, MapsBadge.key) {
            MapsBadge(
                it(),
                it("recipe"),
                it(),
                it("MyLocations"),
            )
        }
    }

}
