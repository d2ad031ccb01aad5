package app.di.bindings

import app.resolution.Resolver
import container.api.ArgsBundle
import app.util.Logger2
import bridge.CoroutineBridge
import localization.Localizer
import app.navigation3.RouteController
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Pair wiring adapter: resolves two dependencies and delegates to the
 * declaration's factory.
 */
@Suppress("UNCHECKED_CAST")
class PairProviderBinding(
    reference: FunctionReferenceImpl,
    val caseIndex: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The cast checks only that this is a two-argument function. Parameter types are not verified
     * until the call.
     */
    val delegate = reference as (Any?, Any?) -> Any?

    override operator fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (caseIndex) {
        // args is ignored. Case 0 resolves route controller then holder, and any other index
        // resolves localization then Logger.
        0 -> {
            delegate.invoke(CoroutineBridge.unwrap(resolver.resolveInstance(RouteController::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(resolver.resolveInstance(TicketmasterConfigurationHolder::class, Unit, ArgsBundle())))
        }
        else -> {
            delegate.invoke(CoroutineBridge.unwrap(resolver.resolveInstance(Localizer::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(resolver.resolveInstance(Logger2::class, Unit, ArgsBundle())))
        }
    }
}
