package com.dranotix.tickets.newarchitecture.ticketdetails

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.dranotix.tickets.R
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ticket details: opened for an event as the orders screen opens it, the screen shows each of the event's tickets (seat, barcode) from the tickets API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketDetailsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun showsEachTicketsSeatAndBarcode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
            .putExtra("should_use_dependent_message", false)
            .putExtras(Bundle().apply { putParcelable("selected_event", event) })
        val seats = compose.onAllNodesWithContentDescription("Section 101,Row A,Seat 1.")
        ActivityScenario.launch<TicketDetailsActivity>(intent).use {
            compose.waitUntil(20_000) { seats.fetchSemanticsNodes().isNotEmpty() }
            // The stand-in has released these tickets' barcodes.
            compose.onAllNodesWithContentDescription(app.getString(R.string.tickets_ticket_details_barcode_for), substring = true).onFirst().assertExists()
        }
    }
}
