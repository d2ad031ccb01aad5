package app.di.bindings

import android.content.Context
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterContextConfig
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterContextConfig] construction. */
object ContextConfigFactory : FunctionReferenceImpl(2, TicketmasterContextConfig::class.java, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/ticketmaster/recipe/TicketmasterConfigurationHolder;)V", 0), (Context, TicketmasterConfigurationHolder) -> TicketmasterContextConfig {
    /**
     * Argument order is Context, then holder. This matches the two-argument constructor signature
     * passed to the superclass, so keep both in step.
     */
    override operator fun invoke(p0: Context, p1: TicketmasterConfigurationHolder): TicketmasterContextConfig = TicketmasterContextConfig(p0, p1)
}
