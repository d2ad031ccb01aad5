package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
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
import org.robolectric.annotation.Config

/** Resale: with the club's configuration, an event's Sell offers the member's order and opens that order's resale page. */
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

    @Test
    fun sellOpensTheOrdersResalePage() {
        tickets.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        // The event as the events list hands it on
        val events = TicketsSdkKoinContext.koin.get<EventsViewModel>()
        assertTrue(waitFor { events.uiState.value.upcomingEvents.orEmpty().any { it.mEventId == "EV100" } })
        val event = events.uiState.value.upcomingEvents!!.first { it.mEventId == "EV100" }
        val view = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup().get()
        fun sell() = view.window.decorView.findViewById<View>(R.id.tickets_btn_sell_tickets)
        assertTrue(waitFor { sell()?.isShown == true && sell()!!.isEnabled })
        sell()!!.performClick()
        var orders: RecyclerView? = null
        assertTrue(waitFor {
            orders = view.supportFragmentManager.find("SelectOrdersDialogView")?.view?.findViewById(R.id.tickets_rv_select_orders)
            orders?.run { measure(0, 0); layout(0, 0, 1080, 1920); childCount > 0 } == true
        })
        orders!!.getChildAt(0).performClick()
        val started = shadowOf(view).nextStartedActivityForResult.intent
        assertEquals(TransferSellOrdersWebView::class.java.name, started.component!!.className)
        val url = started.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.contains("/user/order/ENC-ORD1/EV100/sell"))
    }
}
