package app.ticketmaster

import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.ticketmaster.models.Ticket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.Venue
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticketstore.TicketmasterStore

/** The SDK's events reach the project's tickets store; events lacking a name, date or venue are left out. */
@RunWith(RobolectricTestRunner::class)
class TicketsOrderDelegateImplTest {

    @Test
    fun completeEventsAreStoredAsTickets() {
        val app = AppUtils.getApp()
        val service = app.resolve<TicketsModuleFactory>() as ConcreteTicketmasterIgniteService
        val date = EventDate(mDate = "2026-02-15", mDateTimeUtc = "2026-02-15T20:00:00Z")
        TicketsOrderDelegateImpl(service).didUpdateEvents(
            mutableListOf(
                TmEvent(mName = "All-Star Game", mEventDate = date, mVenue = Venue(venueName = "Arena")),
                TmEvent(mName = "Rising Stars", mEventDate = date),
            ),
        )
        val stored = TicketmasterStore(app.resolve<UrlPlaceholderResolver>().projectStore).tickets.get()
        assertEquals(listOf(Ticket("All-Star Game", "2026-02-15", "Arena", "2026-02-15T20:00:00Z")), stored?.tickets)
    }
}
