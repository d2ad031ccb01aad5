package com.allevan.core.location

import assembly.ModuleAssembly
import com.allevan.core.location.conditions.LocationPermissionsCondition
import condition.ConditionProvider
import condition.OnboardingPageCondition
import context.ModuleContext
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
import registry.BindingScope
import registry.ComponentRegistry
import service.LocationService

/**
 * Registers the location conditions, recipe factories and singletons; configure adds nothing, so
 * all wiring happens here.
 */
public class LocationAssembly : ModuleAssembly {
    override fun configure(context: ModuleContext) {
        // No definitions required here
    }

    override fun registerComponents(registry: ComponentRegistry) {
        with(registry) {

            // Both onboarding page conditions share the OnboardingPageCondition type and PROVIDER
            // scope, so only the key tells them apart; regionKey and permissionsKey must stay
            // distinct.
            register(
                OnboardingPageCondition::class,
                BindingScope.PROVIDER,
                LocationRegionCondition.regionKey,
                ConditionProvider(ProviderDefinition(RegionConditionFactory, 2))
            )

            register(
                Recipe::class,
                BindingScope.PROVIDER,
                "recipe",
                RecipeDefinition(RecipeFactory, 2)
            )

            register(
                RecipeOverride::class,
                BindingScope.PROVIDER,
                "recipeOverride",
                RecipeOverrideDefinition(RecipeOverrideFactory, 2)
            )

            // Singleton bindings use Unit as their qualifier instead of a string or condition key.
            register(
                RegionAdapter::class,
                BindingScope.SINGLETON,
                Unit,
                SingletonDefinition(LocationRegionFactory, 0)
            )

            register(
                LocationService::class,
                BindingScope.SINGLETON,
                Unit,
                ServiceDefinition(14)
            )

            register(
                LocationModule::class,
                BindingScope.SINGLETON,
                Unit,
                ModuleDefinition(14)
            )

            register(
                OnboardingPageCondition::class,
                BindingScope.PROVIDER,
                LocationPermissionsCondition.permissionsKey,
                ConditionProvider(PermissionsDefinition(PermissionsFactory, 3))
            )
        }
    }

}
