/*
 * Registers recipe and provider factories in a ServiceRegistry. configure does nothing, so all of
 * the work is in registerComponents. Each register call pairs a created type with a lifetime, a
 * tag and a factory.
 */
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
import config.AppConfig

public class LinksAssembly internal constructor() : AssemblyCallback {
    override fun configure(context: AppConfig) = Unit

    override fun registerComponents(registry: ServiceRegistry) {
        // The two recipe key registrations differ only by type and by the string tags "recipe" and
        // "recipeOverride".
        registry.register(
            createdType = RecipeKey::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipe",
            factory = RecipeFactory,
        )

        registry.register(
            createdType = RecipeOverrideKey::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipeOverride",
            factory = RecipeOverrideFactory,
        )

        // This is the only SINGLETON registration here, built by a lambda. The other three use
        // PROVIDER lifetime and named factory objects.
        registry.register(
            createdType = RecipeRepository::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit,
            factory = { RecipeRepository() },
        )

        // Registered with a Unit tag, like RecipeRepository.
        registry.register(
            createdType = ProviderRepository::class,
            lifetime = Lifetime.PROVIDER,
            tag = Unit,
            factory = RecipeProviderFactory,
        )
    }
}
