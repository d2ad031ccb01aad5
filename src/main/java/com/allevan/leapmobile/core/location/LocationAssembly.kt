package com.allevan.leapmobile.core.location

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.core.location.conditions.LocationPermissionsCondition
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import geolocation.LocationConfiguration
import app.location2.LocationManager
import app.location4.LocationService
import app.location3.ContextLocationRecipe
import app.location3.LocationRecipe
import container.registry.Lifetime
import container.registry.ServiceRegistry

class LocationAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Each condition evaluator is registered under its own Key; the resolver supplies the
        // UrlPlaceholderResolver whose store holds the region set.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocationRegionCondition.KEY,
            ConditionProviderBinding { resolver ->
                LocationRegionCondition(resolver.get())
            },
        )

        registry.register(LocationRecipe::class, Lifetime.PROVIDER, "recipe") {
            LocationPointFactory()
        }

        registry.register(ContextLocationRecipe::class, Lifetime.PROVIDER, "recipeOverride") {
            LocationManagerNetworkFactory()
        }

        // Configuration, manager and service are singletons keyed by Unit, so every resolve shares
        // one instance, unlike the provider-scoped recipes above.
        registry.register(LocationConfiguration::class, Lifetime.SINGLETON, Unit) {
            LocationConfiguration()
        }

        registry.register(LocationManager::class, Lifetime.SINGLETON, Unit) {
            LocationManagerImpl()
        }

        registry.register(LocationService::class, Lifetime.SINGLETON, Unit) {
            LocationServiceImpl()
        }

        // Both constructor arguments are resolved from the container by parameter type.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocationPermissionsCondition.KEY,
            ConditionProviderBinding { resolver ->
                LocationPermissionsCondition(resolver.get(), resolver.get())
            },
        )
    }
}
