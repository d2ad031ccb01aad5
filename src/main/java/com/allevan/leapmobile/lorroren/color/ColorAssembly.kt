/*
 * Registers the color services with the service registry: one ColorsRecipeState and one
 * ColorProvider backed by ColorRepository, both as singletons, plus two recipe types under the
 * PROVIDER lifetime.
 */
package com.allevan.leapmobile.lorroren.color

import android.content.Context
import app.assembly.AssemblyCallback
import app.resolution.resolve
import lorroren.color.ColorProvider
import lorroren.color.ColorRepository
import app.lorroren.color.ColorsFileRecipe
import app.lorroren.color.ColorsRecipe
import app.lorroren.color.ColorsRecipeState
import container.registry.Lifetime
import container.registry.ServiceRegistry

class ColorAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry.register(ColorsRecipeState::class, Lifetime.SINGLETON, Unit) { ColorsRecipeState() }
        registry.register(ColorProvider::class, Lifetime.SINGLETON, Unit) {
            // Takes its first dependency by type, a coroutine scope registered under the name
            // "singleThreadScope", and the resources of the resolved Context.
            ColorRepository(it.resolve(), it.resolve("singleThreadScope"), it.resolve<Context>().resources)
        }
        // The keys "recipe" and "recipeOverride" tell the two recipe registrations apart.
        registry.register(ColorsRecipe::class, Lifetime.PROVIDER, "recipe") { ColorsRecipe(it.resolve()) }
        registry.register(ColorsFileRecipe::class, Lifetime.PROVIDER, "recipeOverride") { ColorsFileRecipe(it.resolve(), it.resolve()) }
    }
}
