package com.dranotix.tickets.transfer

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.squareup.picasso.Picasso
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancel transfer: on a connected device a sent ticket's Cancel Transfer opens the confirmation; OK cancels the transfer at the tickets API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelTransferDialogTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun confirmingCancelsTheSentTransfer() {
        val stub = tickets.stub
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceNetwork.connect(app)
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
        val send = """{"event_id":"EV100","ticket_ids":["T101"],"recipient":{"email":"sam@example.com"}}"""
        val tr = Regex("\"transferReference\":\"(\\w+)\"").find(stub.call("POST", "/tmx-prod/v1/transfers.json", send).second)!!.groupValues[1]
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val ticket = EventTicket(mTicketId = "T101").apply { mTransferId = tr; mOrderId = "ORD1" }
        val fragment = TmxSingleTicketView.newInstance(0, ticket, false, TmxEventListModel.EventInfo(mEventId = "EV100"), false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val cancel = fragment.requireView().findViewById<android.view.View>(R.id.tickets_btn_cancel_transfer)!!
        assertTrue(cancel.isEnabled)
        cancel.performClick()
        fragment.parentFragmentManager.executePendingTransactions()
        val dialog = fragment.parentFragmentManager.findFragmentByTag("cancel_transfer") as TmxCancelTransferView
        dialog.requireView().findViewById<android.view.View>(R.id.tickets_btn_okay)!!.performClick()
        val end = System.currentTimeMillis() + 20_000
        var sent = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
        while (sent.contains(tr) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            sent = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
        }
        assertFalse(sent, sent.contains(tr))
    }
}
