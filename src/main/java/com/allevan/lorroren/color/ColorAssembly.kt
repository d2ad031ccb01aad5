package com.allevan.lorroren.color

import colorrepository.ColorRepository
import colorsource.RecipeOverrideSource
import colorsource.RecipeSource
import dependencies.BindingScope
import dependencies.ComponentRegistry
import modulecontext.ModuleContext
import modules.ModuleAssembly

/** Registers the color components. */
public class ColorAssembly : ModuleAssembly {

    /**
     * Nothing to load; all work happens in register.
     */
    override fun load(context: ModuleContext) = Unit

    override fun register(registry: ComponentRegistry) {
        // Singleton scope, so every resolve shares one repository.
        registry.bind(ColorRepository::class, BindingScope.SINGLETON, Unit) { _, _ ->
            ColorRepositoryImpl(
                colorService = resolve(),
                customColorRecipeDatasource = resolve(),
                idResolver = resolve()
            )
        }

        // Provider-scoped, unlike the repository, and bound under the "recipe" qualifier.
        registry.bind(RecipeSource::class, BindingScope.PROVIDER, "recipe") { _, _ ->
            RecipeColorSource(
                colors = resolve(),
                dispatcherProvider = resolve(),
                idResolver = resolve(),
            )
        }

        // Provider-scoped and bound under the "recipeOverride" qualifier.
        registry.bind(RecipeOverrideSource::class, BindingScope.PROVIDER, "recipeOverride") { _, _ ->
            RecipeOverrideColorSource(
                recipeOverrideColorDatasource = resolve(),
                idResolver = resolve(),
            )
        }
    }
}
