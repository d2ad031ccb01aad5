package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.allevan.host.DeviceNetwork
import com.allevan.host.drag
import com.allevan.host.touch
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
        tap { details() }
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

    /** The team event's tickets (its Archtics member, signed in) on the event tickets screen, at the ticket of [page]. */
    private fun teamEvent(page: Int): EventTicketsView {
        tickets.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV300", globalEventId = "EV300", mEventName = "Team Night", mSource = EventSource.ARCHTICS
        )
        val view = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup().get()
        fun pager() = view.window.decorView.findViewById<ViewPager>(R.id.tickets_view_pager)
        waitFor { (pager()?.adapter?.count ?: 0) > page }
        pager()!!.setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** The button [id] on the pager's page [page]. */
    private fun details(view: EventTicketsView, page: Int, id: Int = R.id.tickets_btn_ticket_details): View? {
        val pager = view.window.decorView.findViewById<ViewPager>(R.id.tickets_view_pager)!!
        val fragment = pager.adapter!!.instantiateItem(pager, page) as androidx.fragment.app.Fragment
        return fragment.view?.findViewById(id)
    }

    /** A finger's tap on [button], the page dragged up first while the button does not show whole (below the window or its page): it shows whole and finger-sized. */
    private fun tap(button: () -> View?) {
        val window = button()!!.rootView
        fun whole() = Rect().let { button()!!.getGlobalVisibleRect(it) && it.width() == button()!!.width && it.height() == button()!!.height }
        repeat(5) { if (!whole()) drag(window, window.width / 2f, window.height / 2f, -150f, holdMillis = 300) }
        assertTrue(whole() && button()!!.height >= 48 * window.resources.displayMetrics.density)
        touch(button()!!)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The barcode pages of the team event's first ticket. */
    private fun teamBarcodes(): TmxTicketAccessPagerView {
        val view = teamEvent(0)
        waitFor { details(view, 0)?.isShown == true }
        tap { details(view, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, shadowOf(view).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun aTeamTicketsBarcodeRotates() {
        val barcodes = teamBarcodes()
        fun barcode() = barcodes.findViewById<com.dranotix.presence.Pdf417View>(com.dranotix.presence.R.id.pdf417View)
        waitFor { barcode()?.isShown == true && barcode()!!.bitmap != null }
        val first = barcode()!!.bitmap
        // a rotating barcode offers its refresh and is made again every 15 s
        assertTrue(barcodes.findViewById<View>(com.dranotix.presence.R.id.refreshView)!!.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
        assertTrue(barcode()!!.bitmap !== first)
    }

    @Test
    fun aTeamTicketsSaveToPhoneOpensItsWalletPass() {
        val barcodes = teamBarcodes()
        fun save() = barcodes.findViewById<View>(R.id.tickets_btn_save_to_android_pay)
        waitFor { save()?.isShown == true }
        tap { save() }
        val started = generateSequence { shadowOf(barcodes).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // the stand-in's wallet pass, a signed JWT (header.payload.signature)
        assertTrue(started.dataString!!.matches(Regex("https://pay\\.google\\.com/gp/v/save/[\\w-]+\\.[\\w-]+\\.[\\w-]+")))
    }

    @Test
    fun aTeamTicketAsksForMfaBeforeItsBarcode() {
        // seat 2 assigned before (to the member, the assign flow's first step)
        tickets.stub.call("POST", "/tmx-prod/v1/assigns.json", """{"event_id":"EV300","tickets":[{"id":"T302","dependent":false}],"assignType":"SELF"}""")
        val view = teamEvent(1)
        waitFor { details(view, 1, R.id.tickets_btn_assign_view_barcode)?.isShown == true }
        tap { details(view, 1, R.id.tickets_btn_assign_view_barcode) }
        waitFor { shadowOf(view).peekNextStartedActivityForResult() != null }
        val started = shadowOf(view).nextStartedActivityForResult.intent
        assertEquals("com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity", started.component!!.className)
    }
}
