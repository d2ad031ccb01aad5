package com.allevan.lorroren.rootview

import d70.q1_2
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import ws.FeatureRepository
import ws.FeatureStore
import ws.RecipeDefaultSource
import ws.RecipeOverrideSource
import ws.RecipeSource
import xs.Recipe
import xs.RecipeOverride

internal class RootViewAssembly : ModuleAssembly {

    // Configure

    override fun configure(registry: ComponentRegistry) {
        registry.bind(FeatureRepository::class, BindingScope.SINGLETON, Unit) {
            RepositoryFeatureRepository(
                context = inject(),
                objectMapper = inject(),
                repositoryGateway = inject(),
            )
        }

        // DefaultRootViewProvider gets the source objects directly rather than through the
        // registry.
        registry.bind(RootViewProvider::class, BindingScope.PROVIDER, Unit) {
            DefaultRootViewProvider(
                featureRepository = inject(),
                recipeSource = RecipeSource,
                recipeOverride = RecipeOverrideSource,
                configurationSource = ConfigurationSource,
                jobProvider = inject(),
            )
        }

        // Recipe is bound twice. This binding is told apart by the "recipe" key, and the unkeyed
        // one below serves as the default.
        registry.bind(Recipe::class, BindingScope.PROVIDER, "recipe") {
            RecipeSource.recipe
        }

        registry.bind(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") {
            RecipeOverrideSource.recipe
        }

        registry.bind(Recipe::class, BindingScope.PROVIDER, Unit) {
            RecipeDefaultSource.recipe
        }

        registry.bind(FeatureStore::class, BindingScope.SINGLETON, Unit) {
            RepositoryFeatureStore(
                context = inject(),
                fileSystem = inject(),
            )
        }

        // The keys passed to inject() must match the keys of the recipe bindings above, or
        // resolution picks the wrong one or fails.
        registry.bind(q1_2::class, BindingScope.PROVIDER, Unit) {
            DefaultLayoutProvider(
                featureRepository = inject(),
                fileSystem = inject(),
                objectMapper = inject(),
                recipeSource = inject(key = "recipe"),
                recipeOverride = inject(key = "recipeOverride"),
                recipeDefault = inject(),
            )
        }
    }

    // Attach

    override fun attach(context: ModuleContext) {
        // No-op
    }
}
