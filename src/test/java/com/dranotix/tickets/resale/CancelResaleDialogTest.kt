/*
 * Starts a local tickets API stub and points the SDK's static base URL and path at it, then
 * creates a posting through the stub. It opens TmxCancelResaleView for a ticket that holds that
 * posting and taps OK. A listener records the dialog's callbacks while the test runs the main
 * looper until two callbacks arrive or time runs out. The static URLs are saved first and put back
 * in finally, because they outlast this test.
 */
package com.dranotix.tickets.resale

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancel resale: confirming the dialog deletes the posting at the tickets API and tells the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelResaleDialogTest {
    /**
     * use closes the stub when the test ends, even when it fails.
     */
    @Test
    fun confirmingDeletesThePosting() = TicketsApiStubServer().use { stub ->
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        // This prefix matches the paths the test sends to the stub directly.
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            // call returns the status and the body as a pair, and the body holds the new posting's
            // id.
            val body = stub.call("POST", "/tmx-prod/v1/postings.json", """{"ticket_ids":["T101"],"price":{"amount":"40"}}""").second
            val pid = Regex("\"posting_id\":\"(\\w+)\"").find(body)!!.groupValues[1]
            // The ticket carries the posting, so the dialog knows which one to delete.
            val ticket = EventTicket(mTicketId = "T101").apply { setPosting(TmxPostingDetailsResponseBody.TmxPostingItem(postingId = pid)) }
            val events = mutableListOf<String?>()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val dialog = TmxCancelResaleView.newInstance(ticket)
            dialog.show(activity.supportFragmentManager, null)
            // Runs the show transaction now, so the dialog's view exists for the lookup below.
            activity.supportFragmentManager.executePendingTransactions()
            dialog.setListener(object : TmxCancelResaleListener {
                override fun onResaleDeleteStarted() { events += "started" }
                override fun onResaleDeleteSuccess(postingId: String?) { events += postingId }
                override fun onResaleDeleteFailed() { events += "failed" }
                override fun onResaleDismiss() { events += "dismiss" }
            })
            shadowOf(Looper.getMainLooper()).idle()
            touch(dialog.requireView().findViewById(R.id.tickets_btn_okay_resale)!!)
            // The delete answer arrives asynchronously, so the main looper is run every 20 ms, for
            // up to 20 seconds, until both the started and the success callbacks are in.
            val end = System.currentTimeMillis() + 20_000
            while (events.size < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            assertEquals(listOf("started", pid), events)
            // A second delete that answers 404 shows that the stub no longer holds the posting.
            assertEquals(404, stub.call("DELETE", "/tmx-prod/v1/postings/$pid").first)
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
