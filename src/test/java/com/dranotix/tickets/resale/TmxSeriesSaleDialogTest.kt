/*
 * Initializes the SDK and builds a ResellModuleManager over one ticket of event EV100 with encoded
 * order id ENC1. The series-sale dialog's listener calls that manager with false. Tapping OK must
 * close the dialog and start the sell orders web view for a result, with a URL made from the order
 * and event ids.
 */
package com.dranotix.tickets.resale

import android.app.Application
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.ResellModuleManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * List for sale: the series dialog's OK runs the sell flow as the tickets pager joins it; with no
 * order to choose, the order's sell page opens in the SDK's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxSeriesSaleDialogTest {
    @Test
    fun okOpensTheOrdersSellPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        // Makes Robolectric throw when an intent targets an activity that the manifest does not
        // declare, so the launch below must reach a real activity.
        shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered with an explicit key, outside any lifecycle, because the manager needs a
        // launcher; its result is ignored.
        val launcher = activity.activityResultRegistry.register("sell", ActivityResultContracts.StartActivityForResult()) {}
        val tickets = listOf(EventTicket(mTicketId = "T101", mEventId = "EV100").apply { mEncodedOrderId = "ENC1" })
        val sell = ResellModuleManager(
            activity, activity.supportFragmentManager, emptyList(), ConfigManager.getInstance(), "EV100", launcher,
            EventSource.HOST, tickets, false, TicketsSdkKoinContext.koin.get(),
        )
        // The listener only runs sell(false) on the manager built above.
        val dialog = TmxSeriesSaleDialog.newInstance().apply { setListener { sell(false) } }
        dialog.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()

        shadowOf(Looper.getMainLooper()).idle()
        // The assertion needs touch to report that it tapped the view with the text OK.
        assertTrue(touch(dialog.requireView(), "OK"))

        assertTrue(!dialog.isAdded)
        // The page is launched through the registered launcher, so it is read as an activity
        // started for a result.
        val page = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.dranotix.tickets.event_tickets.TransferSellOrdersWebView", page.component!!.className)
        // The path holds ENC1 and then EV100, which are the ticket's encoded order id and its
        // event id.
        assertTrue(page.getStringExtra("TransferSellOrdersWebViewUrl")!!.contains("/user/order/ENC1/EV100/sell"))
    }
}
