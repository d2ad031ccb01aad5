package app.di.bindings

import app.lorroren.links.LinksConfigurationHolder
import app.provision.Providers
import app.resolution.Resolver
import container.api.ArgsBundle
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import editorial.EditorialFileSource
import kotlin.jvm.internal.FunctionReferenceImpl
import onboarding.OnboardingJson

class TypedProviderSelector(
    reference: FunctionReferenceImpl,
    val caseIndex: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The cast fails with ClassCastException unless the reference is a one-argument function.
     */
    val function = reference as Function1<*, *>

    /**
     * args is ignored and a fresh empty ArgsBundle is passed. Each case names the type handed to
     * Providers.provide, and any index above 2 falls to EditorialFileSource.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? = when (caseIndex) {
        0 -> {
            Providers.provide(resolver, TicketmasterConfigurationHolder::class, Unit, ArgsBundle(), function)
        }
        1 -> {
            Providers.provide(resolver, OnboardingJson::class, Unit, ArgsBundle(), function)
        }
        2 -> {
            Providers.provide(resolver, LinksConfigurationHolder::class, Unit, ArgsBundle(), function)
        }
        else -> {
            Providers.provide(resolver, EditorialFileSource::class, Unit, ArgsBundle(), function)
        }
    }
}
