package com.dranotix.tickets.transfer

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancel transfer and listing: once the event's tickets are loaded, a sent ticket's Cancel Transfer and a listed ticket's Cancel Listing are enabled (on a connected device); confirming the first cancels the transfer at the tickets API. */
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
        val send = """{"event_id":"EV100","ticket_ids":["T101"],"recipient":{"email":"sam@example.com"}}"""
        val tr = Regex("\"transferReference\":\"(\\w+)\"").find(stub.call("POST", "/tmx-prod/v1/transfers.json", send).second)!!.groupValues[1]
        stub.call("POST", "/tmx-prod/v1/postings.json", """{"ticket_ids":["T103"],"price":{"amount":"40"}}""")
        val event = TmxEventListModel.EventInfo(mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST)
        val view = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup().get()
        // A ticket's page in the event's pager, once it is shown
        fun button(ticket: String, id: Int) = view.supportFragmentManager.pages().filterIsInstance<TmxSingleTicketView>()
            .firstOrNull { it.view != null && it.model.getTicketInfo().mTicketId == ticket }?.requireView()?.findViewById<View>(id)
        assertTrue(waitFor { button("T101", R.id.tickets_btn_cancel_transfer)?.isEnabled == true })
        val pager = { view.findViewById<ViewPager>(R.id.tickets_view_pager)!! }
        pager().currentItem = pager().adapter!!.count - 1
        assertTrue(waitFor { button("T103", R.id.tickets_btn_cancel_posting)?.isEnabled == true })
        pager().currentItem = 0
        assertTrue(waitFor { button("T101", R.id.tickets_btn_cancel_transfer)?.isShown == true })
        button("T101", R.id.tickets_btn_cancel_transfer)!!.performClick()
        assertTrue(waitFor { view.supportFragmentManager.find("cancel_transfer")?.view != null })
        view.supportFragmentManager.find("cancel_transfer")!!.requireView().findViewById<View>(R.id.tickets_btn_okay)!!.performClick()
        assertTrue(waitFor { !stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second.contains(tr) })
    }
}
