/*
 * Wires the maps feature into the service registry. It adds the geo-map, location-detail and
 * location-list assemblies, then binds the maps state, the location source, the two recipes, and
 * the search, content, condition and badge providers. Providers are keyed by the key of the class
 * they build. The favorites manager qualified "MyLocations" is the one that both the content
 * provider and the my-locations condition resolve.
 */
package com.allevan.maps

import app.assembly.AssemblyCallback
import app.navigation2.CounterProviderBinding
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import badge.MapsBadge
import com.allevan.maps.contentprovider.LocationsContentProvider
import contentprovider.parameterized.ParameterDecoder
import com.allevan.maps.searchProvider.LocationsSearchProvider
import search.provider.SearchProvider
import com.allevan.leapmobile.lorroren.counter.Counter
import com.allevan.maps.common.IsInMyLocationsCondition
import com.allevan.maps.geomap.GeoMapAssembly
import com.allevan.maps.locationdetail.LocationDetailAssembly
import com.allevan.maps.locationlist.LocationListAssembly
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry
import favorites.manager.FavoritesManager
import favorites.manager.StoredFavoritesManager
import app.maps.FileMapsRecipe
import app.maps.LocationSource
import app.maps.MapsRecipe
import app.maps.MapsRepository
import app.maps.MapsState
import settings.favoriteSettings
import settings.settings

class MapsAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Adding these three assemblies here makes their bindings part of the maps setup.
        registry.addAssemblies(GeoMapAssembly())
        registry.addAssemblies(LocationDetailAssembly())
        registry.addAssemblies(LocationListAssembly())

        registry.register(MapsState::class, Lifetime.SINGLETON, Unit) { MapsState() }

        registry.register(LocationSource::class, Lifetime.PROVIDER, Unit) { MapsRepository(it.resolve(), it.resolve()) }

        registry.register(MapsRecipe::class, Lifetime.PROVIDER, "recipe") { MapsRecipe(it.resolve()) }

        // This binding uses its own type and qualifier, so it does not replace the "recipe"
        // binding.
        // The asset override reads the recipe from the overrides directory.
        registry.register(FileMapsRecipe::class, Lifetime.PROVIDER, "recipeOverride") { FileMapsRecipe(it.resolve(), it.resolve()) }

        // Keyed by LocationsSearchProvider.key, so it is told apart from other SearchProvider
        // bindings by that key.
        registry.register(SearchProvider::class, Lifetime.PROVIDER, LocationsSearchProvider.key) {
            LocationsSearchProvider(it.resolve(), it.resolve())
        }

        registry.register(ParameterDecoder::class, Lifetime.PROVIDER, LocationsContentProvider.key) {
            // The third argument is resolved with the "MyLocations" qualifier, the same one the
            // FavoritesManager binding below is registered under.
            LocationsContentProvider(it.resolve(), it.resolve(), it.resolve("MyLocations"))
        }

        // The "MyLocations" qualifier has to match it("MyLocations") in MapsBadge.
        // The ids are kept in the project user's favorites node.
        registry.register(FavoritesManager::class, Lifetime.PROVIDER, "MyLocations") {
            // The lambda hands StoredFavoritesManager the myLocations entry of the favorite
            // settings read from the UrlPlaceholderResolver's settings, so that resolver is looked
            // up when the lambda runs rather than at registration.
            StoredFavoritesManager(it.resolve<LocationSource>()) { favoriteSettings(it.resolve<UrlPlaceholderResolver>().settings).myLocations }
        }

        // resolve("MyLocations") inside this block asks for the same qualified favorites binding
        // as the content provider does.
        registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, IsInMyLocationsCondition.key,
            ConditionProviderBinding { IsInMyLocationsCondition(resolve("MyLocations")) })

        // Passing the constructor reference ::MapsBadge leaves it to CounterProviderBinding to
        // decide when a badge is built.
        registry.register(Counter::class, Lifetime.PROVIDER, MapsBadge.key, CounterProviderBinding(::MapsBadge))
    }

}
