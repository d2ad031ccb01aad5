package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Event tickets: the event's ticket pager lists the tickets; a ticket's details open its barcode pages (TmxTicketAccessPagerView), which show its barcode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTicketsBarcodesTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    @Before
    fun start() {
        // On a device the manifest's providers start before the application; Robolectric creates them on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    @Test
    fun aTicketsDetailsOpenItsBarcodePages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // No browser here serves custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        val view = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        fun details() = view.window.decorView.findViewById<View>(R.id.tickets_btn_ticket_details)
        while ((details()?.isShown != true) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        details()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(view).nextStartedActivityForResult
        assertEquals(TmxTicketAccessPagerView::class.java.name, started.intent.component!!.className)
        assertEquals(2001, started.requestCode)
        val barcodes = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = barcodes.findViewById<ViewPager>(R.id.tickets_ticket_access_view_pager)
        assertTrue(pager!!.adapter!!.count > 0)
        // The first page draws the ticket's entry barcode (the stand-in's ticket code) as a PDF417.
        fun barcode() = barcodes.findViewById<View>(com.dranotix.presence.R.id.pdf417View)
        val shown = System.currentTimeMillis() + 20_000
        while (barcode()?.isShown != true && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(barcode()!!.isShown)
    }
}
