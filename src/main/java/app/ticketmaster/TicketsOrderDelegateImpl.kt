/*
 * Turns the SDK's event list into the app's Tickets model, keeping only events with a name, a date
 * and a venue name. It then writes the model to the project's ticket store and publishes it as
 * remote state. An empty list leaves both stored values as they were.
 */
package app.ticketmaster

import com.allevan.ticketmaster.models.Ticket
import com.allevan.ticketmaster.models.Tickets
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import app.resolution.TypeKey.Companion.produce
import ticketstore.TicketmasterStore

class TicketsOrderDelegateImpl(private val service: ConcreteTicketmasterIgniteService) : TicketsOrderDelegate {
    override fun didUpdateEvents(eventOrdersArray: MutableList<TmxEventListResponseBody.TmEvent>) {
        if (eventOrdersArray.isNotEmpty()) {
            val remaps = eventOrdersArray.filter {
                // An event missing any of these three fields is dropped, but dateTime can still be
                // null because only mDate is checked.
                it.eventName != null && it.eventDate?.mDate != null && it.venue?.venueName != null
            }.map {
                Ticket(it.eventName, date = it.eventDate?.mDate, venue = it.venue?.venueName, dateTime = it.eventDate?.mDateTimeUtc)
            }
            val model = Tickets(remaps)
            val store = TicketmasterStore(service.accountProvider.produce().projectStore)
            store.tickets.set(model)
            service.preferences.store(TicketsRemoteStateEntry(model), null)
        }
    }

    override fun didUpdateTickets(orders: EventOrders?) {
        super.didUpdateTickets(orders)
    }
}
