/*
 * Registers editorial services on a ServiceRegistry during app assembly: a singleton file source,
 * two provider services under the string qualifiers "recipe" and "recipeOverride", and the
 * editorial page feature initializer. The feature factory does not use the registry lambda
 * argument. It resolves its file source from the global app container instead.
 */
package com.allevan.leapmobile.lorroren.editorial

import injection.container as appContainer
import app.assembly.AssemblyCallback
import config.AppConfig as DefaultServiceContainer
import container.api.ArgsBundle
import recipe.RecipeOverrideSource
import recipe.RecipeSource
import container.registry.Lifetime
import container.registry.ServiceRegistry
import bridge.CoroutineBridge.requireResolved
import app.resolution.resolve
import editorial.EditorialFileLocator
import editorial.EditorialFileSource
import navigation.initializer.registerFeature

/**
 * Registers the editorial file source, the editorial recipes and the editorial page feature.
 */
internal class EditorialPageAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry): Unit = with(registry) {
        // singleton source of the editorial files
        register(EditorialFileSource::class, Lifetime.SINGLETON, Unit) { EditorialFileLocator(it.resolve()) }
        // provider for the recipe
        register(RecipeSource::class, Lifetime.PROVIDER, "recipe") { RecipeFactory(it.resolve()) }
        // provider for the overridden recipe
        register(RecipeOverrideSource::class, Lifetime.PROVIDER, "recipeOverride") {
            // Each argument is resolved by its inferred parameter type from the same resolver.
            RecipeOverrideResolver(it.resolve(), it.resolve())
        }
        // feature initializer
        registerFeature(EditorialPageFeature.FEATURE_KEY) {
            // The resolved instance is cast to EditorialFileSource, so an instance of another type
            // fails with ClassCastException.
            EditorialPageFeature(
                requireResolved(
                    (appContainer() as DefaultServiceContainer)
                        .resolveInstance(EditorialFileSource::class, Unit, ArgsBundle(*arrayOf<Any>())),
                ) as EditorialFileSource,
            )
        }
    }
}
