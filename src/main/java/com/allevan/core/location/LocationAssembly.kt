/*
 * Wires the location feature into a ServiceRegistry during bind. It registers two
 * OnboardingPageCondition providers, told apart only by their condition keys, and recipe and
 * recipe override providers under fixed string names. It also registers three singletons
 * (RegionAdapter, LocationService, LocationModule) with Unit as key. Each register call takes a
 * type, a Lifetime, a key and a definition, so a lookup must use the same type and key pair to
 * reach an entry.
 */
package com.allevan.core.location

import app.assembly.AssemblyCallback
import com.allevan.core.location.conditions.LocationPermissionsCondition
import condition.ConditionProvider
import condition.OnboardingPageCondition
import config.AppConfig
import definitions.RecipeOverrideDefinition
import definitions.ServiceDefinition
import feature.LocationModule
import location.LocationRegionFactory
import location.PermissionsFactory
import location.RecipeFactory
import location.RecipeOverrideFactory
import location.RegionAdapter
import location.RegionConditionFactory
import location.SingletonDefinition
import modules.ModuleDefinition
import permissions.PermissionsDefinition
import provider.ProviderDefinition
import recipe.Recipe
import recipe.RecipeOverride
import recipeprovider.RecipeDefinition
import container.registry.Lifetime
import container.registry.ServiceRegistry
import service.LocationService

/**
 * Registers the location conditions, recipe factories and singletons; unbind adds nothing, so
 * all wiring happens here.
 */
public class LocationAssembly : AssemblyCallback {
    override fun unbind(registry: ServiceRegistry) {
        // No definitions required here
    }

    override fun bind(registry: ServiceRegistry) {
        with(registry) {

            // Keyed by LocationRegionCondition.regionKey, so this entry and the permissions
            // condition below can share the OnboardingPageCondition type without clashing.
            register(
                OnboardingPageCondition::class,
                Lifetime.PROVIDER,
                LocationRegionCondition.regionKey,
                ConditionProvider(ProviderDefinition(RegionConditionFactory, 2))
            )

            register(
                Recipe::class,
                Lifetime.PROVIDER,
                "recipe",
                RecipeDefinition(RecipeFactory, 2)
            )

            register(
                RecipeOverride::class,
                Lifetime.PROVIDER,
                "recipeOverride",
                RecipeOverrideDefinition(RecipeOverrideFactory, 2)
            )

            // The singletons use Unit as key, so each of these three types is reached by its type
            // alone, with no name.
            register(
                RegionAdapter::class,
                Lifetime.SINGLETON,
                Unit,
                SingletonDefinition(LocationRegionFactory, 0)
            )

            register(
                LocationService::class,
                Lifetime.SINGLETON,
                Unit,
                ServiceDefinition(14)
            )

            register(
                LocationModule::class,
                Lifetime.SINGLETON,
                Unit,
                ModuleDefinition(14)
            )

            // This has the same type as the region condition, and only the permissions key
            // separates the two, so changing either key breaks lookups that use it.
            register(
                OnboardingPageCondition::class,
                Lifetime.PROVIDER,
                LocationPermissionsCondition.permissionsKey,
                ConditionProvider(PermissionsDefinition(PermissionsFactory, 3))
            )
        }
    }

}
