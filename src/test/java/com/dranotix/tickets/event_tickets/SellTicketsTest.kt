package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.allevan.host.DeviceNetwork
import com.allevan.host.find
import com.allevan.host.texts
import com.allevan.host.touch
import android.view.ViewGroup
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Resale and transfer: with the club's configuration, a tap on an event's Sell offers the member's order and opens that order's resale page; one on Send opens the seat picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SellTicketsTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return false
    }

    private fun FragmentManager.find(tag: String): Fragment? =
        findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(tag) }

    /** Signs the member in and opens EV100's tickets screen, with the event as the events list hands it on. */
    private fun eventTicketsScreen(): ActivityController<EventTicketsView> {
        tickets.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        val events = TicketsSdkKoinContext.koin.get<EventsViewModel>()
        assertTrue(waitFor { events.uiState.value.upcomingEvents.orEmpty().any { it.mEventId == "EV100" } })
        val event = events.uiState.value.upcomingEvents!!.first { it.mEventId == "EV100" }
        return Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup()
    }

    @Test
    fun sellOpensTheOrdersResalePage() {
        val controller = eventTicketsScreen()
        val view = controller.get()
        fun sell() = view.window.decorView.findViewById<TextView>(R.id.tickets_btn_sell_tickets)
        assertTrue(waitFor { sell()?.isShown == true && sell()!!.isEnabled })
        // Sell reads its label and fits the window, with room for a finger; a tap opens the order picker
        assertEquals("Sell tickets", sell()!!.text.toString())
        assertFitsTheWindow(sell()!!)
        touch(sell()!!)
        var orders: RecyclerView? = null
        assertTrue(waitFor {
            orders = view.supportFragmentManager.find("SelectOrdersDialogView")?.view?.findViewById(R.id.tickets_rv_select_orders)
            (orders?.getChildAt(0)?.height ?: 0) > 0
        })
        // The order's row names its seats; a tap on it opens the order's listing page
        assertTrue(touch(orders!!, "Section 101 Row A Seat 1"))
        val started = shadowOf(view).nextStartedActivityForResult.intent
        assertEquals(TransferSellOrdersWebView::class.java.name, started.component!!.className)
        val url = started.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.contains("/user/order/ENC-ORD1/EV100/sell"))
        controller.destroy()
    }

    /** Send: the event's Send reads its label, fits the window, and a tap opens the seat picker (the transfer dialog). */
    @Test
    fun sendOpensTheSeatPicker() {
        // A club without host MFA (the stand-in's -DmfaHostEnabled=false): Send goes straight to the seat picker.
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"mfaHostEnabled":"false"}""")
        try {
            val controller = eventTicketsScreen()
            val view = controller.get()
            fun send() = view.window.decorView.findViewById<TextView>(R.id.tickets_btn_send_tickets)
            assertTrue(waitFor { send()?.isShown == true && send()!!.isEnabled })
            assertEquals("Send tickets", send()!!.text.toString())
            assertFitsTheWindow(send()!!)
            // The ticket's page shows only labelled controls, each once; the event's row only its shown actions
            assertTrue(waitFor { find(view.supportFragmentManager, TmxSingleTicketView::class.java)?.view?.isShown == true })
            val page = controls(find(view.supportFragmentManager, TmxSingleTicketView::class.java)!!.requireView())
            assertTrue(page.toString(), page.isNotEmpty() && page.none { it.isBlank() } && page.distinct() == page && page.count { it == "View Ticket" } == 1)
            assertEquals(listOf("Sell tickets", "Send tickets"), controls(view.findViewById<View>(R.id.tickets_tickets_internal_module_container)!!))
            touch(send()!!)
            assertTrue(waitFor { find(view.supportFragmentManager, TmxTransferDialogView::class.java) != null })
            controller.destroy()
        } finally {
            SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"mfaHostEnabled":"true"}""")
        }
    }

    /** The labels of the controls shown under [view] (their texts, else their descriptions). */
    private fun controls(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.isClickable -> listOf(texts(view).joinToString(" ").ifBlank { view.contentDescription?.toString().orEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [view] lies inside its window, at least 48 dp tall. */
    private fun assertFitsTheWindow(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val window = view.rootView
        val density = view.resources.displayMetrics.density
        assertTrue("${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height &&
                view.height >= 48 * density && view.width >= 48 * density)
    }
}
