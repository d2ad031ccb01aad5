/*
 * Checks how the tickets SDK reads a member's event list. One stub API process serves the whole
 * class; tests load the SDK's Koin modules, fetch the events JSON from the stub and parse it with
 * TmxEventListResponseBody.fromJson. The flag test builds TmEvent values directly instead. The
 * last test wraps EventsManager around a repo that answers its listener at once, so getEvents
 * resolves without any network and its Result can be checked for a list, an empty list and a
 * failure.
 */
package com.dranotix.tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Event (orders) list: the member's events from the ticket API, read by the SDK's model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListTest {

    companion object {
        private lateinit var stub: TicketsApiStubServer

        @JvmStatic
        @BeforeClass
        fun startStub() {
            stub = TicketsApiStubServer()
        }

        @JvmStatic
        @AfterClass
        fun stopStub() {
            stub.close()
        }
    }

    /**
     * Loads the SDK's modules into its own Koin context; the tests that parse bodies or build
     * EventsManager call it first.
     */
    private fun load() = TicketsSdkKoinContext.loadModules(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun eventListFromTheApiIsReadWithNamesDatesAndVenues() {
        load()
        val (status, body) = stub.call("GET", "/tmx-prod/v1/events.json")
        assertEquals(200, status)
        val events = TmxEventListResponseBody.fromJson(body)!!.getEvents()
        assertEquals(listOf("All-Star Game", "Rising Stars"), events.map { it.mName })
        val first = events.first()
        assertEquals("2027-02-14", first.mEventDate?.mDate)
        assertEquals("Arena One", first.mVenue?.venueName)
        assertEquals("Springfield US", first.mVenue?.venueAddress)
        assertEquals(EventSource.HOST, first.source)
        assertTrue(first.canBeTransfered())
        assertTrue(first.canBeSold())
        assertEquals(3, first.mTicketCount)
    }

    @Test
    fun eventsWithoutNameOrDateAreLeftOutAndBadBodiesGiveNull() {
        load()
        // Three events: the first has a name and an empty but present date object, so it is kept.
        // The second has an empty name and the third has no date, so both are dropped.
        val body = """{"events":[{"mName":"Kept","mEventDate":{}},{"mName":"","mEventDate":{}},{"mName":"No date"}]}"""
        assertEquals(listOf("Kept"), TmxEventListResponseBody.fromJson(body)!!.getEvents().map { it.mName })
        // A truncated body and a null body both give null rather than throwing.
        assertNull(TmxEventListResponseBody.fromJson("{\"events\":"))
        assertNull(TmxEventListResponseBody.fromJson(null))
    }

    @Test
    fun transferAndSaleFlagsFollowTheApisStrings() {
        // The flags arrive as strings: "false" reads as false, "TRUE" reads as true despite its
        // case, and an empty string counts as true.
        val event = TmxEventListResponseBody.TmEvent(canBeTransfered = "false", canBeSold = "TRUE")
        assertFalse(event.canBeTransfered())
        assertTrue(event.canBeSold())
        assertTrue(TmxEventListResponseBody.TmEvent(canBeTransfered = "").canBeTransfered())
        assertEquals("*HOST*", TmxEventListResponseBody.TmEvent(source = EventSource.HOST).memberIdFilter)
    }

    /** EventsManager (the SDK's getEvents): every listed event is tagged for the host member,
     * a body it cannot read is an empty list, and a request error is a failure with its message. */
    @Test
    fun eventsManagerTagsHostEventsAndTurnsErrorsIntoFailures() {
        load()
        val (_, body) = stub.call("GET", "/tmx-prod/v1/events.json")
        // Builds an EventsManager over a repo whose getEventList calls the listener straight away
        // with the given answer, so each case fits on one line.
        fun answering(answer: (TmxNetworkRequestListener) -> Unit) = EventsManager(object : TmxEventListRepo {
            override fun getEventList(tmxNetworkRequestListener: TmxNetworkRequestListener) = answer(tmxNetworkRequestListener)
        })
        val events = runBlocking { answering { it.onResponse(body) }.getEvents() }.getOrThrow()
        assertEquals(listOf("All-Star Game", "Rising Stars"), events.map { it.mName })
        val archtics = """{"events":[{"mName":"Season","mEventDate":{},"event_source":"ARCHTICS"}]}"""
        val tagged = runBlocking { answering { it.onResponse(archtics) }.getEvents() }.getOrThrow().single()
        assertEquals(EventSource.ARCHTICS, tagged.source)
        // The event keeps its ARCHTICS source, but its member filter is still the host one.
        assertEquals("*HOST*", tagged.memberIdFilter)
        // A body that is not JSON gives a successful empty list, not a failure; only onError gives
        // a failure.
        assertTrue(runBlocking { answering { it.onResponse("not json") }.getEvents() }.getOrThrow().isEmpty())
        val failed = runBlocking { answering { it.onError(500, "server down") }.getEvents() }
        assertEquals("server down", failed.exceptionOrNull()?.message)
    }
}
