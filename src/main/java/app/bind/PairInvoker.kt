/*
 * Bridges a two-parameter function reference into Function2(Resolver, ArgsBundle). Kind 0 fills it
 * with UrlPlaceholderResolver then RegistrationState, and any other kind with OneTrustIdentity
 * then Logger2. Each lookup passes Unit and a new empty ArgsBundle, and the incoming args is
 * ignored.
 */
package app.bind

import bridge.CoroutineBridge
import app.onetrust.OneTrustIdentity
import app.util.Logger2
import container.api.ArgsBundle
import registration2.RegistrationState
import app.resolution.Resolver
import app.storage3.UrlPlaceholderResolver

/** Resolves two dependencies and passes them to the wrapped factory chosen by [kind]. */
class PairInvoker(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    /**
     * Both branches rely on the reference taking two arguments, in this order.
     */
    val delegate: (Any?, Any?) -> Any? = f as (Any?, Any?) -> Any?
    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(RegistrationState::class, Unit, ArgsBundle()))
            delegate.invoke(
                p0,
                p1,
            )
        }

        else -> {
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(OneTrustIdentity::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(Logger2::class, Unit, ArgsBundle()))
            delegate.invoke(p0, p1)
        }
    }
}
