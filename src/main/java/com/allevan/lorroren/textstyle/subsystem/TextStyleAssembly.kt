package com.allevan.lorroren.textstyle.subsystem

import aw.ArityLambda
import fq.LambdaFactory
import iy.ModuleAssembly
import kt.RecipeFactory
import kt.RecipeKey
import kt.RecipeLambda
import kt.RecipeOverrideFactory
import kt.RecipeOverrideKey
import kt.SingletonFactory
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext

class TextStyleAssembly : ModuleAssembly {

    override fun ModuleContext.onCreate() {
        // Nothing
    }

    /**
     * The two recipe bindings are providers told apart by their names, while the text style
     * service is a single shared instance registered under Unit.
     */
    override fun ComponentRegistry.registerBindings() {
        // region providers

        register(RecipeKey::class, BindingScope.PROVIDER, "recipe", RecipeLambda(RecipeFactory, 0))
        register(RecipeOverrideKey::class, BindingScope.PROVIDER, "recipeOverride", ArityLambda(RecipeOverrideFactory, 1))
        register(TextStyleService::class, BindingScope.SINGLETON, Unit, LambdaFactory(SingletonFactory, 1))

        // endregion
    }
}
