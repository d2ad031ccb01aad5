/*
 * Feeds the SDK's event list to the order delegate and checks where complete events land. They are
 * stored as tickets in the project's store and sent once to the remote-state sink. An event
 * missing its venue is dropped.
 */
package app.ticketmaster

import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.ticketmaster.models.Ticket
import com.allevan.ticketmaster.models.Tickets
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.Venue
import core.AppUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remotestate.RemoteStateSink
import ticketstore.TicketmasterStore

/** The SDK's events reach the project's tickets store and its remote state; events lacking a name, date or venue are left out. */
@RunWith(RobolectricTestRunner::class)
class TicketsOrderDelegateImplTest {

    @Test
    fun completeEventsAreStoredAsTickets() {
        val app = AppUtils.getApp()
        // Records each remote-state entry instead of dispatching it.
        val sink = object : RemoteStateSink {
            val entries = mutableListOf<RemoteStateEntry>()
            override val dispatcherContext: Json = Json
            override fun store(entry: RemoteStateEntry, project: String?) { entries += entry }
        }
        // The cast gives access to the app's account provider, which the service built below
        // reuses.
        val resolved = app.resolve<TicketsModuleFactory>() as ConcreteTicketmasterIgniteService
        // Owns the service's coroutines and is cancelled before the sink is checked.
        val scope = MainScope()
        // The app's service with a sink that records the remote state
        val service = ConcreteTicketmasterIgniteService(app.resolve(), app.resolve(), resolved.accountProvider, sink, app.resolve(), app.logger, scope)
        val date = EventDate(mDate = "2026-02-15", mDateTimeUtc = "2026-02-15T20:00:00Z")
        TicketsOrderDelegateImpl(service).didUpdateEvents(
            mutableListOf(
                TmEvent(mName = "All-Star Game", mEventDate = date, mVenue = Venue(venueName = "Arena")),
                TmEvent(mName = "Rising Stars", mEventDate = date),
            ),
        )
        val stored = TicketmasterStore(app.resolve<UrlPlaceholderResolver>().projectStore).tickets.get()
        // A ticket holds the event's name, its local date, the venue name and the UTC date-time.
        assertEquals(listOf(Ticket("All-Star Game", "2026-02-15", "Arena", "2026-02-15T20:00:00Z")), stored?.tickets)
        scope.cancel()
        assertEquals("ticketmaster", sink.entries.single().key)
        // The one entry, under the key "ticketmaster", decodes to the same tickets that were
        // stored locally.
        assertEquals(stored, Json.decodeFromJsonElement(Tickets.serializer(), sink.entries.single().value!!))
    }
}
