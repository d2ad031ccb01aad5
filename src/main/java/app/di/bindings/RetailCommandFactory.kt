/*
 * Builds a TicketmasterRetailCommand from a route controller and a configuration holder, in that
 * argument order, so it can serve as a two-argument factory in dependency wiring.
 */
package app.di.bindings

import app.navigation3.RouteController
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder

/** Wiring adapter for [TicketmasterRetailCommand] construction. */
object RetailCommandFactory : (RouteController, TicketmasterConfigurationHolder) -> TicketmasterRetailCommand {
    override operator fun invoke(routeController: RouteController, configurationHolder: TicketmasterConfigurationHolder): TicketmasterRetailCommand = TicketmasterRetailCommand(routeController, configurationHolder)
}
