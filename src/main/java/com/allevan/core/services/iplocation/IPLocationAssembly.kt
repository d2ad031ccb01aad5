/*
 * Wires the IP location feature into the registry: a singleton repository, a recipe provider under
 * the "recipe" key, a singleton service, and a provider for the restricted-area condition. On
 * module start it resolves the service once, so later lookups and the condition find it already
 * built.
 */
package com.allevan.core.services.iplocation

import app.assembly.AssemblyCallback
import conditions.Condition
import conditions.ConditionProvider
import factories.ConditionFactory
import factories.RepositoryFactory
import factories.ServiceFactory
import iplocationservice.IPLocationRecipe
import iplocationservice.IPLocationRecipeFactory
import iplocationservice.IPLocationRepository
import iplocationservice.IPLocationRepositoryFactory
import iplocationservice.IPLocationService
import config.AppConfig
import container.api.ArgsBundle
import recipes.RecipeFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import resolution.resolvedInstance

internal class IPLocationAssembly : AssemblyCallback {

    override fun registerDependencies(registry: ServiceRegistry) {
        registry.register(
            IPLocationRepository::class,
            Lifetime.SINGLETON,
            Unit,
            RepositoryFactory(IPLocationRepositoryFactory, 1)
        )

        // This is the only registration here with a string key rather than Unit or a condition
        // key, so lookups must pass "recipe" to reach it.
        registry.register(
            IPLocationRecipe::class,
            Lifetime.PROVIDER,
            "recipe",
            RecipeFactory(IPLocationRecipeFactory, 3)
        )

        registry.register(
            IPLocationService::class,
            Lifetime.SINGLETON,
            Unit,
            ServiceFactory(15)
        )

        // Uses the Key from IPLocationRestrictedAreaCondition's companion, so the condition and
        // its provider share one identifier string.
        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            IPLocationRestrictedAreaCondition.Key,
            ConditionProvider(ConditionFactory(13))
        )
    }

    /**
     * The resolved instance is not kept; the call is made only so the service gets created.
     */
    override fun onInit(moduleContext: AppConfig) {
        // Resolve the service eagerly so it is created at module start
        resolvedInstance(moduleContext.resolveInstance(IPLocationService::class, Unit, ArgsBundle(*arrayOf<Any>())))
    }
}
