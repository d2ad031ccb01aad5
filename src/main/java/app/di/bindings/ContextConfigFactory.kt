/*
 * Builds a TicketmasterContextConfig from an Android Context and a configuration holder; each call
 * passes both to the constructor, so every call returns a new instance.
 */
package app.di.bindings

import android.content.Context
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterContextConfig

/** Wiring adapter for [TicketmasterContextConfig] construction. */
object ContextConfigFactory : (Context, TicketmasterConfigurationHolder) -> TicketmasterContextConfig {
    override operator fun invoke(context: Context, configurationHolder: TicketmasterConfigurationHolder): TicketmasterContextConfig = TicketmasterContextConfig(context, configurationHolder)
}
