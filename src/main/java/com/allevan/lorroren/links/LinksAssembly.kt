package com.allevan.lorroren.links

import assembly.ModuleAssembly
import providers.ProviderRepository
import recipekeys.RecipeKey
import recipekeys.RecipeOverrideKey
import recipes.RecipeFactory
import recipes.RecipeOverrideFactory
import recipes.RecipeProviderFactory
import recipes.RecipeRepository
import registry.BindingScope
import registry.ComponentRegistry
import setup.ModuleContext

public class LinksAssembly internal constructor() : ModuleAssembly {
    /**
     * Nothing to set up; all of this module's work is in registerComponents.
     */
    override fun configure(context: ModuleContext) = Unit

    override fun registerComponents(registry: ComponentRegistry) {
        // Both key kinds use the PROVIDER scope; the names "recipe" and "recipeOverride" keep the
        // two bindings apart.
        registry.register(
            useCase = RecipeKey::class,
            scope = BindingScope.PROVIDER,
            name = "recipe",
            factory = RecipeFactory,
        )

        registry.register(
            useCase = RecipeOverrideKey::class,
            scope = BindingScope.PROVIDER,
            name = "recipeOverride",
            factory = RecipeOverrideFactory,
        )

        // The only SINGLETON here, so every lookup shares one repository; Unit stands for an
        // unnamed binding.
        registry.register(
            useCase = RecipeRepository::class,
            scope = BindingScope.SINGLETON,
            name = Unit,
            factory = { RecipeRepository() },
        )

        registry.register(
            useCase = ProviderRepository::class,
            scope = BindingScope.PROVIDER,
            name = Unit,
            factory = RecipeProviderFactory,
        )
    }
}
