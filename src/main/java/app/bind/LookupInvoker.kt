/*
 * Wraps a one-parameter function reference so a Resolver can invoke it, handing the work to
 * Providers.provide. provide receives the resolver, a target class chosen by kind, Unit, a fresh
 * ArgsBundle and the reference, and whatever it returns is the result. The caller's args are not
 * used.
 */
package app.bind

import bluetooth.BluetoothService
import app.provision.Providers
import container.api.ArgsBundle
import app.resolution.Resolver
import app.storage3.UrlPlaceholderResolver

/** Resolves one dependency and hands it to the wrapped factory chosen by [kind]. */
class LookupInvoker(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    val delegate: (Any?) -> Any? = f as (Any?) -> Any?
    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            Providers.provide(
                resolver,
                UrlPlaceholderResolver::class,
                Unit,
                ArgsBundle(),
                delegate,
            )
        }

        else -> {
            Providers.provide(
                resolver,
                BluetoothService::class,
                Unit,
                ArgsBundle(),
                delegate,
            )
        }
    }
}
