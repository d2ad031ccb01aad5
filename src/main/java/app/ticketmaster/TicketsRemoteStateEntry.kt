package app.ticketmaster

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.ticketmaster.models.Tickets
import kotlinx.serialization.json.Json

/**
 * Publishes the ticket list under the "ticketmaster" key, sent at once.
 */
class TicketsRemoteStateEntry(
    state: Tickets
) : RemoteStateEntry(
    key = "ticketmaster",
    value = Json.encodeToJsonElement(Tickets.serializer(), state),
    forceDispatch = true
)
