/*
 * Drives the transfer sheet inside a Robolectric activity along two paths, then reads back what
 * the tickets API stub recorded for event EV100. The first path calls the sheet's setters directly
 * and touches Send. The second reaches the same form only by touches and typing, checking layout,
 * size and contrast on the way. Both wait until the sheet is no longer added to its fragment
 * manager, then parse the stub's transfers.json answer with TmxTransferDetailsResponseBody. The
 * first test points TmxGlobalConstants at its own server and restores them afterwards; the second
 * uses the ticketsApi rule, and reads() renders the whole window to compare Send's text with what
 * lies behind it.
 */
package com.dranotix.tickets.transfer

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.graphics.Rect
import com.allevan.host.runUntil
import com.allevan.host.touch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.allevan.host.layOutFrame
import com.allevan.host.texts
import com.dranotix.tickets.TicketsApiStubRule
import org.junit.Rule
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Transfer send: the recipient page filled in, Send posts the transfer to the tickets API and closes the sheet; the sheet's pages by touch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxTransferDialogViewTest {
    /**
     * Only the second test uses this rule, through signIn and its stub; the first test opens its
     * own server.
     */
    @get:Rule
    val ticketsApi = TicketsApiStubRule()

    @Test
    fun sendingPostsTheTransferAndClosesTheSheet() = TicketsApiStubServer().use { stub ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        // Gives the active network the internet and validated capabilities, so code that reads
        // them sees the device as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The old values are saved as a pair because these settings are global; if they were left
        // pointing at this server, later tests would aim at a URL closed once use ends.
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        // The GET at the end uses the same "/tmx-prod/v1" prefix, so the two must match.
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            // The event id EV100 is the one the stub is later queried for.
            val ticket = EventTicket(mTicketId = "T102", mEventId = "EV100", mOrderId = "ORD1").apply { source = EventSource.HOST }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val sheet = TmxTransferDialogView.getInstance(listOf(ticket), false)
            sheet.show(activity.supportFragmentManager, null)
            // Commits show() at once, so the sheet's view exists before the setters below touch
            // it.
            activity.supportFragmentManager.executePendingTransactions()
            sheet.setSelectedTickets(listOf(ticket), null)
            sheet.setContactName("Sam", "Lee")
            sheet.setContactEmail("sam@example.com")
            sheet.onEnterRecipientSelected()
            // Runs the posted work so Send's enabled state reflects the filled fields before it is
            // asserted.
            shadowOf(Looper.getMainLooper()).idle()
            val send = sheet.requireView().findViewById<View>(R.id.tickets_btn_initiate_transfer)!!
            assertTrue(send.isEnabled)
            touch(send)
            // Polls for up to 20 000 ms in 20 ms steps (about 1000 passes), idling the main looper
            // each time so the reply's posted dismissal can run.
            val end = System.currentTimeMillis() + 20_000
            while (sheet.isAdded && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            // Proves the loop ended because the sheet was removed, not because time ran out.
            assertTrue(!sheet.isAdded)
            // call returns a pair whose second item is the response body.
            val sent = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
            // Exactly one transfer record, holding one ticket, T102.
            assertEquals(1, TmxTransferDetailsResponseBody.fromJson(sent)!!.single().tickets!!.size)
            assertTrue(sent.contains("sam@example.com"))
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }

    /** By touch: a seat, Send to, Add recipient; the form's fields and buttons show whole in the window, its header names the seats and Send reads in the club's colour, disabled and enabled; a bad e-mail shows its message, a good one sends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSheetsPagesShowTheirControlsAndSendByTouch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The SDK's client gives the club's colours; the sheet's host is an AppCompatActivity, as the event page is.
        ticketsApi.signIn()
        com.allevan.host.DeviceNetwork.connect(app)
        // Built outside try so finally can destroy it even when an assertion fails.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        try {
            // Maps "1" to ticket T101 with seat 1 and "2" to T102 with seat 2, both in section
            // 101, row A.
            val tickets = listOf("1", "2").map {
                EventTicket(mTicketId = "T10$it", mEventId = "EV100", mOrderId = "ORD1", mSeatLabel = it, mSectionLabel = "101", mRowLabel = "A",
                    mTransferStatus = "AVAILABLE")
                    .apply { source = EventSource.HOST }
            }
            val activity = controller.setup().get()
            val sheet = TmxTransferDialogView.getInstance(tickets, false)
            sheet.show(activity.supportFragmentManager, null)
            /** The view [id] of the sheet, once it shows (frames run as the clock moves). */
            fun view(id: Int): View {
                // Checks width > 0 as well as isShown, since a view can be shown before its first
                // layout gives it a size.
                runUntil { sheet.view?.findViewById<View>(id)?.run { isShown && width > 0 } == true }
                return sheet.requireView().findViewById(id)!!
            }
            /** Shown whole inside the window, apart from the other [views]. */
            fun shownApart(vararg views: View) = views.map { v -> Rect().takeIf { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height } }
                .let { rects -> rects.all { it != null } && rects.indices.all { i -> rects.indices.all { j -> i == j || !Rect.intersects(rects[i]!!, rects[j]!!) } } }
            // findViewById returns the first match; the header and the posted transfer later name
            // only seat 1.
            touch(view(R.id.tickets_tv_specific_seat_number))
            // Forward is enabled only once a seat is selected.
            runUntil { view(R.id.tickets_tv_forward).isEnabled }
            // Each of the five views must be fully visible and none may overlap another.
            assertTrue(shownApart(view(R.id.tickets_seat_selection_title), view(R.id.tickets_group_title_tv), view(R.id.tickets_tickets_count_tv),
                view(R.id.tickets_tv_message_send), view(R.id.tickets_tv_forward)))
            touch(view(R.id.tickets_tv_forward))
            touch(view(R.id.tickets_transfer_add_recipient))
            // The note first: while it has focus the sheet moves up over the keyboard.
            val fields = listOf(R.id.tickets_send_note, R.id.tickets_send_first_name, R.id.tickets_send_last_name, R.id.tickets_send_mail_or_mobile).map { view(it) as EditText }
            // Pairs fields and texts by index: note "Have fun", first name "Sam", last name "Lee",
            // contact "sam@". The last value is an incomplete address, so the error shows and Send
            // stays disabled; touching each field first gives it focus.
            listOf("Have fun", "Sam", "Lee", "sam@").forEachIndexed { i, text -> touch(fields[i]); fields[i].setText(text) }
            val send = view(R.id.tickets_btn_initiate_transfer) as TextView
            // The error view is included because the bad address makes it visible.
            assertTrue(shownApart(*fields.toTypedArray(), view(R.id.tickets_send_email_or_mobile_error), send, view(R.id.tickets_tv_back)))
            // Send must be at least 48 dp tall: 48 px at density 1.0, 96 px at 2.0.
            assertTrue(send.height >= 48 * app.resources.displayMetrics.density)
            // Joins every text under the section label's parent; only seat 1 appears.
            assertEquals("Section 101, Row A, Seat 1", texts(view(R.id.tickets_send_tickets_section_label).parent as View).joinToString(""))
            // Even disabled, Send's text must still stand out from its background.
            assertTrue(!send.isEnabled && reads(send))
            // A complete address turns Send on.
            fields[3].setText("sam@example.com")
            assertTrue(send.isEnabled && reads(send))
            touch(send)
            runUntil(20) { !sheet.isAdded }
            val sent = ticketsApi.stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
            // Only the selected seat, "1", reaches the API; seat 2 was never chosen.
            assertEquals(listOf("1"), TmxTransferDetailsResponseBody.fromJson(sent)!!.single().tickets!!.map { it.seatLabel })
        } finally {
            controller.destroy()
        }
    }

    /** [button]'s text stands clearly apart from what its window draws behind it (just above the text). */
    private fun reads(button: TextView): Boolean {
        // Runs a layout pass so the sizes and positions used below are current.
        layOutFrame()
        val window = Bitmap.createBitmap(button.rootView.width, button.rootView.height, Bitmap.Config.ARGB_8888)
        button.rootView.draw(Canvas(window))
        // Fills at with the button's x and y in the window.
        val at = IntArray(2).also(button::getLocationInWindow)
        // Samples at the button's horizontal centre, 2 px below its top, and composites over
        // white, so a fully transparent pixel counts as white.
        val behind = ColorUtils.compositeColors(window.getPixel(at[0] + button.width / 2, at[1] + 2), Color.WHITE)
        // The contrast ratio runs from 1 to 21; black on white gives 21, and 2.5 is the lowest
        // accepted.
        return ColorUtils.calculateContrast(button.currentTextColor, behind) >= 2.5
    }
}
