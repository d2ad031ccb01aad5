package app.ticketmaster

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.ticketmaster.models.Tickets

/**
 * Publishes the ticket list under the "ticketmaster" key as a dynamic entry.
 */
class TicketsRemoteStateEntry(
    state: Tickets
) : RemoteStateEntry(
    key = "ticketmaster",
    data = state.toRemoteData(),
    isDynamic = true
)
