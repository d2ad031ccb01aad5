package com.dranotix.tickets.newarchitecture.orders

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Orders screen: started for an event, it lists the member's tickets read from the tickets API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun showsTheEventsTicketRows() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        val intent = Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)
        ActivityScenario.launch<OrdersActivity>(intent).use {
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun aJumpToAnEventWithoutItsIdReportsEmptyIdAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, OrdersActivity::class.java).setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_id_type", "event")
        val activity = Robolectric.buildActivity(OrdersActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(JumpToOrderOrEventResultType.EMPTY_ID, JumpToOrderEventDelegate.handler.responseMessage.value?.resultType)
    }
}
