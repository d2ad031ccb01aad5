/*
 * Registers this subsystem's bindings with the service registry: two recipe entries with provider
 * lifetime under the string qualifiers "recipe" and "recipeOverride", and TextStyleService as a
 * singleton; the AppConfig onCreate hook does no work.
 */
package com.allevan.lorroren.textstyle.subsystem

import aw.ArityLambda
import fq.LambdaFactory
import app.assembly.AssemblyCallback
import kt.RecipeFactory
import kt.RecipeKey
import kt.RecipeLambda
import kt.RecipeOverrideFactory
import kt.RecipeOverrideKey
import kt.SingletonFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig

class TextStyleAssembly : AssemblyCallback {

    override fun AppConfig.onCreate() {
        // Nothing
    }

    override fun ServiceRegistry.registerBindings() {
        // region providers

        register(RecipeKey::class, Lifetime.PROVIDER, "recipe", RecipeLambda(RecipeFactory, 0))
        register(RecipeOverrideKey::class, Lifetime.PROVIDER, "recipeOverride", ArityLambda(RecipeOverrideFactory, 1))
        // Unit serves as the qualifier for this singleton, where the two provider bindings above
        // use string names.
        register(TextStyleService::class, Lifetime.SINGLETON, Unit, LambdaFactory(SingletonFactory, 1))

        // endregion
    }
}
