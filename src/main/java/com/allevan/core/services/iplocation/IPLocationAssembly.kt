package com.allevan.core.services.iplocation

import assembly.ModuleAssembly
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
import modulecontext.ModuleContext
import parameters.ParametersHolder
import recipes.RecipeFactory
import registry.BindingScope
import registry.ComponentRegistry
import resolution.resolvedInstance

internal class IPLocationAssembly : ModuleAssembly {

    override fun registerDependencies(registry: ComponentRegistry) {
        registry.register(
            IPLocationRepository::class,
            BindingScope.SINGLETON,
            Unit,
            RepositoryFactory(IPLocationRepositoryFactory, 1)
        )

        // PROVIDER scope builds a new recipe on each resolve, and lookups must pass the "recipe"
        // qualifier.
        registry.register(
            IPLocationRecipe::class,
            BindingScope.PROVIDER,
            "recipe",
            RecipeFactory(IPLocationRecipeFactory, 3)
        )

        registry.register(
            IPLocationService::class,
            BindingScope.SINGLETON,
            Unit,
            ServiceFactory(15)
        )

        // Registered under the condition's Key, so condition lookups by that key get a fresh
        // instance each time.
        registry.register(
            Condition::class,
            BindingScope.PROVIDER,
            IPLocationRestrictedAreaCondition.Key,
            ConditionProvider(ConditionFactory(13))
        )
    }

    /**
     * The resolved instance is discarded; only the side effect of creating the singleton matters
     * here.
     */
    override fun onInit(moduleContext: ModuleContext) {
        // Resolve the service eagerly so it is created at module start
        resolvedInstance(moduleContext.resolve(IPLocationService::class, Unit, ParametersHolder(*arrayOf<Any>())))
    }
}
