package com.allevan.lorroren.links

import app.assembly.AssemblyCallback
import providers.ProviderRepository
import recipekeys.RecipeKey
import recipekeys.RecipeOverrideKey
import recipes.RecipeFactory
import recipes.RecipeOverrideFactory
import recipes.RecipeProviderFactory
import recipes.RecipeRepository
import container.registry.Lifetime
import container.registry.ServiceRegistry
import setup.ModuleContext

public class LinksAssembly internal constructor() : AssemblyCallback {
    /**
     * Nothing to set up; all of this module's work is in registerComponents.
     */
    override fun configure(context: ModuleContext) = Unit

    override fun registerComponents(registry: ServiceRegistry) {
        // Both key kinds use the PROVIDER scope; the names "recipe" and "recipeOverride" keep the
        // two bindings apart.
        registry.register(
            useCase = RecipeKey::class,
            scope = Lifetime.PROVIDER,
            name = "recipe",
            factory = RecipeFactory,
        )

        registry.register(
            useCase = RecipeOverrideKey::class,
            scope = Lifetime.PROVIDER,
            name = "recipeOverride",
            factory = RecipeOverrideFactory,
        )

        // The only SINGLETON here, so every lookup shares one repository; Unit stands for an
        // unnamed binding.
        registry.register(
            useCase = RecipeRepository::class,
            scope = Lifetime.SINGLETON,
            name = Unit,
            factory = { RecipeRepository() },
        )

        registry.register(
            useCase = ProviderRepository::class,
            scope = Lifetime.PROVIDER,
            name = Unit,
            factory = RecipeProviderFactory,
        )
    }
}
