package app.di.bindings

import app.provision.Providers
import app.resolution.Resolver
import container.api.ArgsBundle
import app.storage3.LocalStorage
import kotlin.jvm.internal.FunctionReferenceImpl

class LocalStorageBinding(
    reference: FunctionReferenceImpl,
    val caseIndex: Int,
) : (Resolver, ArgsBundle) -> Any? {
    val function = reference as Function1<*, *>

    /**
     * Both branches are identical, so caseIndex never changes the result. args is ignored and a
     * fresh ArgsBundle is passed.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (caseIndex) {
        0 -> {
            Providers.provide(resolver, LocalStorage::class, Unit, ArgsBundle(), function)
        }
        else -> {
            Providers.provide(resolver, LocalStorage::class, Unit, ArgsBundle(), function)
        }
    }
}
