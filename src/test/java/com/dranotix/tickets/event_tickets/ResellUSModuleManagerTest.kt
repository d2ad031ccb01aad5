/*
 * Robolectric tests for how ResellUSModuleManager routes one order with one ticket: it either adds
 * the SelectOrdersDialogView fragment or starts the orders web view for a result. resell builds
 * the manager with a new result launcher, invokes it, and idles the main looper so fragment
 * transactions and launches finish before the checks. openedUrl reads the URL extra of the next
 * activity started for a result, which is null when the dialog was shown instead. Each test calls
 * TicketsSDKSingleton.init before building its activity.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The US resell flow's rules: which page (or the order dialog) opens for which orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResellUSModuleManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun resell(activity: FragmentActivity, posting: String, forcedHost: Boolean) {
        // Registers under the key sell on the activity's own registry. The empty callback ignores
        // results because the tests only look at the launch.
        val launcher = activity.activityResultRegistry.register("sell", ActivityResultContracts.StartActivityForResult()) {}
        // The ticket's encoded order id ENC1 matches the order's, so any URL built from the order
        // carries ENC1.
        val ticket = EventTicket(mTicketId = "T1", mEventId = "EV1").apply { mEncodedOrderId = "ENC1"; mPostingStatus = posting }
        val orders = listOf(OrderData(Order("O1", "O1", "ENC1", null, null), listOf(ticket)))
        ResellUSModuleManager(
            activity, activity.supportFragmentManager, orders, ConfigManager.getInstance(), "en-us", "EV1", launcher,
            EventSource.ARCHTICS, listOf(ticket), forcedHost, false
        ).invoke()
        // Runs the dialog transaction or the activity launch posted to the main thread, so the
        // checks that follow can see them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openedUrl(activity: FragmentActivity): String? =
        shadowOf(activity).nextStartedActivityForResult?.intent?.getStringExtra("TransferSellOrdersWebViewUrl")

    @Test
    fun forcedHostEventOpensTheOrderViewEvenWithEligibleOrders() {
        TicketsSDKSingleton.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        resell(activity, "AVAILABLE", forcedHost = true)
        // forcedHost overrides an AVAILABLE ticket: the single order's view page opens and no
        // dialog is added.
        assertTrue(openedUrl(activity)!!.contains("/order/ENC1/view?f_app=true"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("SelectOrdersDialogView"))
    }

    @Test
    fun eligibleOrdersAskForTheOrderAndSoldOnesOpenTheOrdersList() {
        TicketsSDKSingleton.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        resell(activity, "AVAILABLE", forcedHost = false)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SelectOrdersDialogView"))
        assertNull(openedUrl(activity))

        // A separate activity keeps the SOLD case from seeing the first case's dialog or started
        // activity.
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        resell(other, "SOLD", forcedHost = false)
        assertEquals(null, other.supportFragmentManager.findFragmentByTag("SelectOrdersDialogView"))
        // A SOLD ticket skips the dialog and opens the list of all orders.
        assertTrue(openedUrl(other)!!.contains("/orders?f_app=true"))
    }
}
