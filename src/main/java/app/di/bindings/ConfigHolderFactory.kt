package app.di.bindings

import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterSettings
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterSettings] construction. */
object ConfigHolderFactory : FunctionReferenceImpl(1, TicketmasterSettings::class.java, "<init>", "<init>(Lcom/allevan/ticketmaster/recipe/TicketmasterConfigurationHolder;)V", 0), (TicketmasterConfigurationHolder) -> TicketmasterSettings {
    /**
     * Superclass arity 1 and the constructor signature string must stay in step with this single
     * parameter.
     */
    override operator fun invoke(p0: TicketmasterConfigurationHolder): TicketmasterSettings = TicketmasterSettings(p0)
}
