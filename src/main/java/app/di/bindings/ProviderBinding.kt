/*
 * Wraps a one-argument function reference as a resolver provider, with caseIndex choosing which
 * type Providers.provide receives along with it.
 */
package app.di.bindings

import app.provision.Providers
import app.resolution.Resolver
import container.api.ArgsBundle
import app.storage3.LocalStorage
import editorial.EditorialFileSource
import kotlin.jvm.internal.FunctionReferenceImpl

class ProviderBinding(
    reference: FunctionReferenceImpl,
    val caseIndex: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The cast happens at construction, so a reference that is not a one-argument function fails
     * when the binding is built rather than when invoked.
     */
    val function = reference as Function1<*, *>

    /**
     * args is ignored and a fresh ArgsBundle is passed. Any index above 1 selects
     * EditorialFileSource.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (caseIndex) {
        0 -> {
            Providers.provide(resolver, LocalStorage::class, Unit, ArgsBundle(), function)
        }
        1 -> {
            Providers.provide(resolver, Resolver::class, Unit, ArgsBundle(), function)
        }
        else -> {
            Providers.provide(resolver, EditorialFileSource::class, Unit, ArgsBundle(), function)
        }
    }
}
