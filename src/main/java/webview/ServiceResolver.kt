/*
 * Serves as a resolver-driven factory. It resolves two dependencies picked by variant, unwraps
 * each through CoroutineBridge, and passes them in order to the wrapped two-argument function.
 * Variant 0 supplies UrlPlaceholderResolver then Localizer, and any other variant supplies
 * EventDataProcessor then EventRecipeBase. The args bundle given to invoke is not used.
 */
package webview

import app.resolution.Resolver
import bridge.CoroutineBridge
import localization.Localizer
import app.storage3.UrlPlaceholderResolver
import event.recipe.EventRecipeBase
import event.EventDataProcessor
import container.api.ArgsBundle

// Resolves the two dependencies of a constructor from the scope and calls it with them
class ServiceResolver(factory: Function2<*, *, *>, private val variant: Int) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The cast is unchecked, so a factory whose parameter types do not fit the resolved instances
     * fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    private val factory = factory as (Any?, Any?) -> Any?

    override fun invoke(scope: Resolver, args: ArgsBundle): Any? {
        // Every value other than 0, including negative ones, takes the else branch.
        return when (variant) {
            0 -> {
                // Each lookup passes Unit and an empty ArgsBundle.
                val storage = CoroutineBridge.unwrap(scope.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle(*arrayOf<Any?>())))
                val localization = CoroutineBridge.unwrap(scope.resolveInstance(Localizer::class, Unit, ArgsBundle(*arrayOf<Any?>())))
                factory(storage, localization)
            }
            else -> {
                val processor = CoroutineBridge.unwrap(scope.resolveInstance(EventDataProcessor::class, Unit, ArgsBundle(*arrayOf<Any?>())))
                val recipe = CoroutineBridge.unwrap(scope.resolveInstance(EventRecipeBase::class, Unit, ArgsBundle(*arrayOf<Any?>())))
                factory(processor, recipe)
            }
        }
    }
}
