/*
 * Registers the location feature's services in a ServiceRegistry, which must happen before any of
 * these types are resolved. Each registration pairs a type with a lifetime, a key and a factory
 * lambda. The key is a condition key, a name string or Unit. Each factory draws its dependencies
 * from the registry through resolve calls. The two condition evaluators here are looked up by the
 * keys that their own classes declare.
 */
package com.allevan.leapmobile.core.location

import app.assembly.AssemblyCallback
import com.allevan.app.location.GeofenceHelper
import com.allevan.leapmobile.core.location.conditions.LocationPermissionsCondition
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import app.location.support.LocationConfigurationFactory
import app.location.support.LocationConfigurationHolder
import app.location.support.LocationManagerFactory
import app.location.support.LocationPermissionsConditionFactory
import app.location2.ConcreteLocationManager
import app.location4.ConcreteLocationService
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.location2.LocationManager
import app.location4.LocationService
import app.location3.ContextLocationRecipe
import app.location3.LocationRecipe
import container.registry.Lifetime
import container.registry.ServiceRegistry

class LocationAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // This and the final registration both bind ConditionEvaluator with the same lifetime and
        // differ only in their key, so each key has to stay distinct.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocationRegionCondition.KEY,
            ConditionProviderBinding {
                // resolve() runs in the binding's receiver scope and supplies the
                // UrlPlaceholderResolver that LocationRegionCondition's constructor requires.
                LocationRegionCondition(resolve())
            },
        )

        // The recipe types are registered under the names "recipe" and "recipeOverride", so
        // callers must ask for those exact names to get these factories.
        registry.register(LocationRecipe::class, Lifetime.PROVIDER, "recipe") {
            LocationConfigurationFactory(it.resolve())
        }

        registry.register(ContextLocationRecipe::class, Lifetime.PROVIDER, "recipeOverride") {
            LocationManagerFactory(it.resolve(), it.resolve())
        }

        registry.register(LocationConfigurationHolder::class, Lifetime.SINGLETON, Unit) {
            LocationConfigurationHolder()
        }

        // The manager gets a key for UrlPlaceholderResolver rather than an instance, and a scope
        // of its own.
        registry.register(LocationManager::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteLocationManager(
                r.resolve(),
                r.resolve(),
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                CoroutineScope(Dispatchers.IO),
            )
        }

        // What GeofenceBroadcastReceiver hands each geofence transition to.
        registry.register(GeofenceHelper::class, Lifetime.SINGLETON, Unit) { r -> GeofenceHelper(r.resolve()) }

        // Seven constructor arguments are resolved by parameter type. Like the manager, the
        // service gets a TypeKey for UrlPlaceholderResolver instead of an instance. Its scope is
        // the one registered as "singleThreadScope" rather than a new one.
        registry.register(LocationService::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteLocationService(
                r.resolve(),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                r.resolve(),
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                r.resolve("singleThreadScope"),
            )
        }

        // The location service is resolved from the container by parameter type.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocationPermissionsCondition.KEY,
            ConditionProviderBinding {
                LocationPermissionsConditionFactory(resolve())
            },
        )
    }
}
