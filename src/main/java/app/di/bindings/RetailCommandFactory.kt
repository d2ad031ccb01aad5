package app.di.bindings

import app.navigation3.RouteController
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import kotlin.jvm.internal.FunctionReferenceImpl

/** Wiring adapter for [TicketmasterRetailCommand] construction. */
object RetailCommandFactory : FunctionReferenceImpl(2, TicketmasterRetailCommand::class.java, "<init>", "<init>(Lcom/allevan/leapmobile/lorroren/navigation/route/RouteController;Lcom/allevan/ticketmaster/recipe/TicketmasterConfigurationHolder;)V", 0), (RouteController, TicketmasterConfigurationHolder) -> TicketmasterRetailCommand {
    /**
     * Route controller comes first, then holder. PairProviderBinding case 0 resolves them in that
     * same order.
     */
    override operator fun invoke(p0: RouteController, p1: TicketmasterConfigurationHolder): TicketmasterRetailCommand = TicketmasterRetailCommand(p0, p1)
}
