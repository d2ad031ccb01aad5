/*
 * Wires the editorial page module into the service registry: one singleton repository, two recipe
 * providers under string keys, and a view-model factory for EditorialPage under its feature key.
 */
package com.allevan.lorroren.editorial

import a0.bindViewModelFactory
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import uq.EditorialRecipe
import uq.EditorialRecipeOverride
import vq.EditorialPageRepository

/**
 * The entry point for the EditorialPage module
 */
internal class EditorialPageAssembly : AssemblyCallback {

    /**
     * Each lambda only constructs its object and asks the registry for no dependencies, so these
     * registrations need no set order.
     */
    override fun register(registry: ServiceRegistry) {
        // Singletons
        registry.register(EditorialPageRepository::class, Lifetime.SINGLETON, Unit) { EditorialPageRepository() }

        // Providers
        registry.register(EditorialRecipe::class, Lifetime.PROVIDER, "recipe") { EditorialRecipe() }
        registry.register(EditorialRecipeOverride::class, Lifetime.PROVIDER, "recipeOverride") { EditorialRecipeOverride() }

        // Factories
        registry.bindViewModelFactory(EditorialPage.featureKey) { EditorialPage() }
    }

    /**
     * Loading the app config needs no work here.
     */
    override fun onLoad(context: AppConfig) = Unit
}
