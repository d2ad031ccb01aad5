/*
 * Registers localization services: a singleton LocalizationService, plus a RecipeService and two
 * recipe key types that all use PROVIDER lifetime; the two key types are also registered under
 * string qualifiers.
 */
package com.allevan.core.localization

import ao.LocalizationFunction
import aw.ConditionFunction
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import pm.LocalizationCondition
import pm.LocalizationKeyFunction
import pm.LocalizationKeyOverrideFunction
import pm.LocalizationProvider
import pm.RecipeKeyProvider
import pm.RecipeOverrideProvider
import qm.RecipeKey
import qm.RecipeOverrideKey
import rm.RecipeService
import sm.LocalizationService

class LocalizationAssembly : AssemblyCallback {
    /**
     * No startup work; all setup is in register.
     */
    override fun initialize(context: AppConfig) = Unit

    override fun register(registry: ServiceRegistry) {
        // LocalizationService is the only singleton in this assembly.
        registry.register(LocalizationService::class, Lifetime.SINGLETON, Unit, LocalizationFunction(LocalizationProvider, 1))

        registry.register(RecipeService::class, Lifetime.PROVIDER, Unit, ConditionFunction(LocalizationCondition, 2))

        // The strings "recipe" and "recipeOverride" are part of each registration's lookup key, so
        // resolving RecipeKey or RecipeOverrideKey needs the matching string.
        registry.register(RecipeKey::class, Lifetime.PROVIDER, "recipe", LocalizationKeyFunction(RecipeKeyProvider, 0))
        registry.register(RecipeOverrideKey::class, Lifetime.PROVIDER, "recipeOverride", LocalizationKeyOverrideFunction(RecipeOverrideProvider, 0))
    }
}
