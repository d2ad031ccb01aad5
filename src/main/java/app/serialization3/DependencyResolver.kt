/*
 * Adapts a two-argument factory function to the resolver's signature. Two dependencies are
 * resolved from the Resolver and passed to the delegate. Kind 0 supplies a Json and a
 * LocalizationStore, which match JsonTranslationFactory's parameter types. Any other kind supplies
 * a UrlPlaceholderResolver and a BuildInfoProvider.
 */
package app.serialization3

import bridge.CoroutineBridge
import app.resolution.Resolver
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import buildinfo.BuildInfoProvider
import kotlinx.serialization.json.Json
import localization2.LocalizationStore

/**
 * Calls [delegate] with two instances taken from the resolver; [kind] selects which dependencies are passed.
 */
class DependencyResolver(
    delegate: Function<*>,
    private val kind: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The cast is made once, at construction. The parameter types are erased and go unchecked, so
     * a delegate expecting other types fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate = delegate as (Any?, Any?) -> Any?

    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        // Only 0 selects the first pair; every other value, including negatives, takes the else
        // branch.
        return when (kind) {
            0 -> {
                // Each dependency is resolved with Unit and an empty bundle, so the args passed to
                // invoke are never forwarded.
                delegate(
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            Json::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            LocalizationStore::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                )
            }
            else -> {
                // The resolved values are passed in this fixed order: the URL placeholder resolver
                // first, then the build info provider.
                delegate(
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            UrlPlaceholderResolver::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                    CoroutineBridge.unwrap(
                        resolver.resolveInstance(
                            BuildInfoProvider::class,
                            Unit,
                            ArgsBundle(*arrayOf<Any?>()),
                        ),
                    ),
                )
            }
        }
    }
}
