/*
 * Lets a container call a function reference through one Function2 signature whatever its arity.
 * Kind 0 needs a two-parameter reference, and other kinds a zero-parameter one, for which the
 * resolver and args go unused.
 */
package app.bind

import bridge.CoroutineBridge
import container.api.ArgsBundle
import registration2.RegistrationState
import app.resolution.Resolver
import app.storage3.UrlPlaceholderResolver

/** Either resolves two dependencies for the wrapped factory or (other kinds) calls it without arguments. */
class ServiceLookup(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    val source: Function<*> = f as Function<*>
    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            // The RegistrationState lookup runs inside the call's argument list, after this line,
            // so UrlPlaceholderResolver is always resolved first.
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle()))
            (source as (Any?, Any?) -> Any?).invoke(
                p0,
                CoroutineBridge.unwrap(resolver.resolveInstance(RegistrationState::class, Unit, ArgsBundle())),
            )
        }

        else -> {
            (source as () -> Any?).invoke()
        }
    }
}
