/*
 * Builds TicketmasterSettings from a configuration holder, as a stateless function object that
 * dependency wiring can pass wherever a one-argument factory is expected.
 */
package app.di.bindings

import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterSettings

/** Wiring adapter for [TicketmasterSettings] construction. */
object ConfigHolderFactory : (TicketmasterConfigurationHolder) -> TicketmasterSettings {
    override operator fun invoke(configurationHolder: TicketmasterConfigurationHolder): TicketmasterSettings = TicketmasterSettings(configurationHolder)
}
