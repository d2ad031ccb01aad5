/*
 * Binds the color interfaces to their implementations in a service registry: one repository with
 * Lifetime.SINGLETON and two sources with Lifetime.PROVIDER. Each factory gets its constructor
 * arguments from resolve(), which picks the type from the parameter it fills.
 */
package com.allevan.lorroren.color

import colorrepository.ColorRepository
import colorsource.RecipeOverrideSource
import colorsource.RecipeSource
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import app.assembly.AssemblyCallback

/** Registers the color components. */
public class ColorAssembly : AssemblyCallback {

    /**
     * No configuration is read, so load does nothing.
     */
    override fun load(context: AppConfig) = Unit

    override fun register(registry: ServiceRegistry) {
        // Registered with a Unit third argument, while the two sources below use the strings
        // "recipe" and "recipeOverride".
        registry.register(ColorRepository::class, Lifetime.SINGLETON, Unit) { _, _ ->
            ColorRepositoryImpl(
                colorService = resolve(),
                customColorRecipeDatasource = resolve(),
                idResolver = resolve()
            )
        }

        // Code that looks up this registration must use the same "recipe" string given here.
        registry.register(RecipeSource::class, Lifetime.PROVIDER, "recipe") { _, _ ->
            RecipeColorSource(
                colors = resolve(),
                dispatcherProvider = resolve(),
                idResolver = resolve(),
            )
        }

        registry.register(RecipeOverrideSource::class, Lifetime.PROVIDER, "recipeOverride") { _, _ ->
            RecipeOverrideColorSource(
                recipeOverrideColorDatasource = resolve(),
                idResolver = resolve(),
            )
        }
    }
}
