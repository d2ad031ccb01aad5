/*
 * Turns a three-argument function reference into a Function2 that a Resolver can call, so the
 * reference's parameters come from the container rather than from the caller. kind picks one of
 * two fixed dependency sets. Each instance is resolved in order with Unit and a fresh empty
 * ArgsBundle, then passed positionally; the incoming args bundle is never read.
 */
package app.bind

import android.content.Context
import pelvalia.api.PelvaliaApi
import bridge.CoroutineBridge
import app.content.manager.ContentManager
import localization2.LocalizationStore
import container.api.ArgsBundle
import app.resolution.Resolver
import app.storage3.UrlPlaceholderResolver

/** Resolves three dependencies and passes them to the wrapped factory chosen by [kind]. */
class ContextTripleInvoker(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    /**
     * The reference must accept three arguments, in the order the branches below pass them.
     */
    val delegate: (Any?, Any?, Any?) -> Any? = f as (Any?, Any?, Any?) -> Any?
    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(ContentManager::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(resolver.resolveInstance(PelvaliaApi::class, Unit, ArgsBundle()))
            delegate.invoke(
                p0,
                p1,
                p2
            )
        }

        else -> {
            // Every kind except 0 ends up here, for example 1 or -1: delegate receives Context,
            // Json and LocalizationStore.
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(Context::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(resolver.resolveInstance(LocalizationStore::class, Unit, ArgsBundle()))
            delegate.invoke(
                p0,
                p1,
                p2
            )
        }
    }
}
