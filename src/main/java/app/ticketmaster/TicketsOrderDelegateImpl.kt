package app.ticketmaster

import com.allevan.ticketmaster.models.Ticket
import com.allevan.ticketmaster.models.Tickets
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import inject.get
import storage.TicketsStore

class TicketsOrderDelegateImpl(private val service: ConcreteTicketmasterIgniteService) : TicketsOrderDelegate {
    override fun didUpdateEvents(eventOrdersArray: MutableList<TmxEventListResponseBody.TmEvent>) {
        // An empty event list leaves the stored orders and the remote state unchanged.
        if (eventOrdersArray.isNotEmpty()) {
            // Events missing a name, date or venue name are dropped. The UTC date time may still
            // be null.
            val remaps = eventOrdersArray.filter {
                it.eventName != null && it.eventDate?.mDate != null && it.venue?.venueName != null
            }.map {
                Ticket(it.eventName, eventDate = it.eventDate?.mDate, venueName = it.venue?.venueName, dateTimeUtc = it.eventDate?.mDateTimeUtc)
            }
            val model = Tickets(remaps)
            val store = TicketsStore(service.accountProvider.get().projectStore)
            // Orders are saved locally first, then published as remote state.
            store.orders.save(model)
            service.preferences.update(TicketsRemoteStateEntry(model), null)
        }
    }

    override fun didUpdateTickets(orders: EventOrders?) {
        super.didUpdateTickets(orders)
    }
}
