package com.dranotix.tickets.ticketssdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SDK set-up: the events list through the SDK's public entry, TicketsSDKSingleton.getEvents, from the tickets API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsThroughSingletonTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    @After
    fun stop() {
        TmxConstants.sForceTmApp = false
    }

    /** Runs getEvents off the main thread; the network answers are delivered on the main looper, run here. */
    private fun events(app: Application): Result<List<TmxEventListResponseBody.TmEvent>> {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val call = GlobalScope.async(Dispatchers.IO) { TicketsSDKSingleton.getEvents(app) }
        val end = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return call.getCompleted()
    }

    @Test
    fun eventsLoadOnlyForTheTicketingAppsConfiguration() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This app's package is neither the TM nor the LN app: the events are not served.
        assertEquals("getEvents not supported for this configuration", events(app).exceptionOrNull()?.message)
        TmxConstants.sForceTmApp = true
        val events = events(app).getOrThrow()
        assertEquals(listOf("All-Star Game", "Rising Stars"), events.map { it.mName })
        assertEquals(setOf("*HOST*"), events.map { it.memberIdFilter }.toSet())
    }
}
