package com.allevan.lorroren.editorial

import a0.bindViewModelFactory
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import uq.EditorialRecipe
import uq.EditorialRecipeOverride
import vq.EditorialPageRepository

/**
 * The entry point for the EditorialPage module
 */
internal class EditorialPageAssembly : ModuleAssembly {

    /**
     * The repository uses SINGLETON scope, unlike the PROVIDER recipe bindings below.
     */
    override fun register(registry: ComponentRegistry) {
        // Singletons
        registry.bind(EditorialPageRepository::class, BindingScope.SINGLETON, Unit) { EditorialPageRepository() }

        // Providers
        registry.bind(EditorialRecipe::class, BindingScope.PROVIDER, "recipe") { EditorialRecipe() }
        // The recipes are told apart only by their string keys, so renaming "recipe" or
        // "recipeOverride" breaks lookups using the old key.
        registry.bind(EditorialRecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") { EditorialRecipeOverride() }

        // Factories
        registry.bindViewModelFactory(EditorialPage.featureKey) { EditorialPage() }
    }

    override fun onLoad(context: ModuleContext) = Unit
}
