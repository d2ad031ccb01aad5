package com.dranotix.tickets.transfer

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import android.graphics.Rect
import android.widget.TextView
import com.allevan.host.DeviceNetwork
import com.allevan.host.drag
import com.allevan.host.texts
import com.allevan.host.touch
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.TicketsModuleDelegate
import androidx.lifecycle.MutableLiveData
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cancel transfer and listing: once the event's tickets are loaded, a sent ticket names its recipient, the day and the
 * count sent, a listed one its day; their Cancel Transfer and Cancel Listing (only the listing's, on a listed ticket)
 * are enabled on a connected device, and a tap on each, then on its prompt's OK, cancels it at the tickets API. Each
 * button is brought into view by a drag up on the page (the screen below the pager holds the host app's module, so
 * the screen scrolls as well); Ticket Details, so reached, opens the ticket's barcode pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelTransferDialogTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        return false
    }

    @After
    fun noModules() { TicketsSDKSingleton.moduleDelegate = null }

    private fun FragmentManager.find(tag: String): Fragment? =
        findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(tag) }

    private fun FragmentManager.pages(): List<Fragment> = fragments + fragments.flatMap { it.childFragmentManager.pages() }

    @Test
    fun theLoadedTicketsCancelButtonsAreEnabledAndCancelTheSentTransfer() {
        val stub = tickets.stub
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceNetwork.connect(app)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val send = """{"event_id":"EV100","ticket_ids":["T101","T102"],"recipient":{"first_name":"Sam","last_name":"Lee","email":"sam@example.com"}}"""
        val tr = Regex("\"transferReference\":\"(\\w+)\"").find(stub.call("POST", "/tmx-prod/v1/transfers.json", send).second)!!.groupValues[1]
        val pid = Regex("\"posting_id\":\"(\\w+)\"").find(stub.call("POST", "/tmx-prod/v1/postings.json", """{"ticket_ids":["T103"],"price":{"amount":"40"}}""").second)!!.groupValues[1]
        val today = DateTimeFormatter.ofPattern("d MMMM yyyy").format(LocalDate.now(ZoneOffset.UTC))
        val event = TmxEventListModel.EventInfo(mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST)
        val controller = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        )
        val view = controller.get()
        // The host app's module below the tickets (as its tickets tab hands it over): directions to the venue
        TicketsSDKSingleton.moduleDelegate = object : TicketsModuleDelegate {
            override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order) =
                MutableLiveData<List<TicketsSDKModule>>(listOf(DirectionsModule(view, 40.7, -74.0).build()))
        }
        controller.setup()
        // A ticket's page in the event's pager, once it is shown
        fun page(ticket: String) = view.supportFragmentManager.pages().filterIsInstance<TmxSingleTicketView>()
            .firstOrNull { it.view != null && it.model.getTicketInfo().mTicketId == ticket }?.requireView()
        fun button(ticket: String, id: Int) = page(ticket)?.findViewById<TextView>(id)
        val pager = { view.findViewById<ViewPager>(R.id.tickets_view_pager)!! }
        // Dragged up on the page (as a finger does, held before it lifts) until it shows whole in the window, and tapped
        fun tap(button: View) {
            val window = view.window.decorView
            val shown = Rect()
            val whole = { button.getGlobalVisibleRect(shown) && shown.height() == button.height }
            repeat(3) {
                if (!whole()) drag(window, 160f, IntArray(2).also(pager()::getLocationInWindow)[1] + 100f, -150f, holdMillis = 300)
            }
            assertTrue("$shown", whole())
            assertTrue("${button.height}", button.height >= 48 * button.resources.displayMetrics.density)
            touch(button)
        }
        assertTrue(waitFor { button("T101", R.id.tickets_btn_cancel_transfer)?.isEnabled == true })
        // The sent ticket names its recipient, the day it was sent and both tickets sent
        assertTrue(texts(page("T101")!!).toString(), texts(page("T101")!!).contains("Sent 2 ticket(s) to Sam Lee on $today"))
        // Paged (a page at a time) to the ticket's page
        fun showPage(ticket: String) = assertTrue(waitFor {
            val x = page(ticket)?.let { IntArray(2).also(it::getLocationInWindow)[0] }
            if (x != 0) pager().setCurrentItem((pager().currentItem + 1) % pager().adapter!!.count, false)
            x == 0
        })
        showPage("T103")
        assertTrue(waitFor { button("T103", R.id.tickets_btn_cancel_posting)?.isEnabled == true })
        // The listed ticket: its day, Cancel Listing and no Cancel Transfer
        assertTrue(texts(page("T103")!!).toString(), texts(page("T103")!!).contains("1 ticket(s) listed on $today"))
        assertFalse(button("T103", R.id.tickets_btn_cancel_transfer)!!.isShown)
        assertEquals("Cancel Listing", button("T103", R.id.tickets_btn_cancel_posting)!!.text.toString())
        tap(button("T103", R.id.tickets_btn_cancel_posting)!!)
        assertTrue(waitFor { view.supportFragmentManager.find("cancel_resale")?.view?.isShown == true })
        assertTrue(touch(view.supportFragmentManager.find("cancel_resale")!!.requireView(), "OK"))
        assertTrue(waitFor { stub.call("GET", "/tmx-prod/v1/postings.json").second.let { !it.contains(pid) } })
        // The sent ticket's Cancel Transfer: its prompt's OK cancels the transfer
        assertTrue(waitFor { button("T101", R.id.tickets_btn_cancel_transfer)?.isEnabled == true })
        showPage("T101")
        assertEquals("Cancel Transfer", button("T101", R.id.tickets_btn_cancel_transfer)!!.text.toString())
        tap(button("T101", R.id.tickets_btn_cancel_transfer)!!)
        assertTrue(waitFor { view.supportFragmentManager.find("cancel_transfer")?.view?.isShown == true })
        assertTrue(touch(view.supportFragmentManager.find("cancel_transfer")!!.requireView(), "OK"))
        assertTrue(waitFor { !stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second.contains(tr) })
        // The ticket, back with its holder: its Ticket Details open its barcode pages
        assertTrue(waitFor { button("T101", R.id.tickets_btn_cancel_transfer)?.isShown == false })
        tap(button("T101", R.id.tickets_btn_ticket_details)!!)
        assertEquals(TmxTicketAccessPagerView::class.java.name, shadowOf(view).nextStartedActivityForResult?.intent?.component?.className)
        controller.destroy()
    }
}
