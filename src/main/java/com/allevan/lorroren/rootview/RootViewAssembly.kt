/*
 * Binds the root-view feature's services into the registry from configure, while attach does
 * nothing. Two singletons, a feature repository and a feature store, sit beside provider-lifetime
 * entries that build the root-view provider and a q1_2 object from injected parts. Recipes are
 * registered three ways: under the key "recipe", as a RecipeOverride under "recipeOverride", and
 * as an unkeyed Recipe from the default source. The q1_2 entry depends on all three, so their keys
 * and the q1_2 injection keys must match.
 */
package com.allevan.lorroren.rootview

import d70.q1_2
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import ws.FeatureRepository
import ws.FeatureStore
import ws.RecipeDefaultSource
import ws.RecipeOverrideSource
import ws.RecipeSource
import xs.Recipe
import xs.RecipeOverride

internal class RootViewAssembly : AssemblyCallback {

    // Configure

    override fun configure(registry: ServiceRegistry) {
        registry.register(FeatureRepository::class, Lifetime.SINGLETON, Unit) {
            RepositoryFeatureRepository(
                context = inject(),
                objectMapper = inject(),
                repositoryGateway = inject(),
            )
        }

        registry.register(RootViewProvider::class, Lifetime.PROVIDER, Unit) {
            DefaultRootViewProvider(
                featureRepository = inject(),
                recipeSource = RecipeSource,
                recipeOverride = RecipeOverrideSource,
                configurationSource = ConfigurationSource,
                jobProvider = inject(),
            )
        }

        // The "recipe" key keeps this apart from the unkeyed Recipe registered below, since both
        // use the same type.
        registry.register(Recipe::class, Lifetime.PROVIDER, "recipe") {
            RecipeSource.recipe
        }

        registry.register(RecipeOverride::class, Lifetime.PROVIDER, "recipeOverride") {
            RecipeOverrideSource.recipe
        }

        registry.register(Recipe::class, Lifetime.PROVIDER, Unit) {
            RecipeDefaultSource.recipe
        }

        registry.register(FeatureStore::class, Lifetime.SINGLETON, Unit) {
            RepositoryFeatureStore(
                context = inject(),
                fileSystem = inject(),
            )
        }

        // inject(key = "recipe") takes the keyed Recipe, and the plain inject() for recipeDefault
        // takes the unkeyed default one.
        registry.register(q1_2::class, Lifetime.PROVIDER, Unit) {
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

    override fun attach(context: AppConfig) {
        // No-op
    }
}
