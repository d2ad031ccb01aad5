package ticketing.provider

import com.allevan.leapmobile.ticketing.models.Ticket
import kotlinx.serialization.json.JsonElement

/**
 * Main class models need to extend in order to add ticket providers.
 */
abstract class TicketProvider {
    abstract fun getTickets(): List<Ticket>
    /**
     * Internal, so JSON is only fed in from within this module.
     */
    internal abstract fun loadData(element: JsonElement?)
    /**
     * The result type is left open to each provider.
     */
    abstract suspend fun fetchTickets(): Any
    abstract fun refresh()
}
