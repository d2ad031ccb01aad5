package com.dranotix.tickets.transfer

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.Picasso
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancel transfer: a ticket's cancel-transfer action opens the confirmation; OK cancels the transfer at the tickets API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelTransferDialogTest {
    @Test
    fun confirmingCancelsTheSentTransfer() = TicketsApiStubServer().use { stub ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
        val send = """{"event_id":"EV100","ticket_ids":["T101"],"recipient":{"email":"sam@example.com"}}"""
        val tr = Regex("\"transferReference\":\"(\\w+)\"").find(stub.call("POST", "/tmx-prod/v1/transfers.json", send).second)!!.groupValues[1]
        val config = TmxGlobalConstants.TMX_URL_CONFIG
        // The cancel URL is built from the config path alone
        TmxGlobalConstants.TMX_URL_CONFIG = stub.baseUrl + "/tmx-prod/v1"
        try {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val activity = controller.setup().get()
            val ticket = EventTicket(mTicketId = "T101").apply { mTransferId = tr; mOrderId = "ORD1" }
            val fragment = TmxSingleTicketView.newInstance(0, ticket, false, TmxEventListModel.EventInfo(mEventId = "EV100"), false)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.mPresenter.cancelTransferTapped()
            fragment.parentFragmentManager.executePendingTransactions()
            val dialog = fragment.parentFragmentManager.findFragmentByTag("cancel_transfer") as TmxCancelTransferView
            dialog.requireView().findViewById<android.view.View>(R.id.tickets_btn_okay)!!.performClick()
            val end = System.currentTimeMillis() + 20_000
            var status = ""
            while (!status.contains("CANCELLED") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
                status = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
            }
            assertTrue(status, status.contains("\"status\":\"CANCELLED\""))
        } finally {
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
