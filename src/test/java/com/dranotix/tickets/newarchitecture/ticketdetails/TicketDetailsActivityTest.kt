/*
 * Tests the ticket details screen in three ways: launched directly with a serialized tickets file
 * name, reached by clicking View tickets on the orders screen, and as TicketDetailsContent
 * composed alone in a bare FragmentActivity. Tickets are found through their accessibility content
 * descriptions, such as the joined seat string. The orders-path test shares the ConfigManager
 * singleton with other tests. It sets a design override only for the orders launch and clears it
 * right after capturing the started intent. It then builds the details activity itself and polls
 * its semantics tree while running due looper tasks.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.dranotix.tickets.R
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.allevan.host.DeviceNetwork
import com.allevan.host.runDueTasks
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ticket details: opened for an event as the orders screen opens it, the screen shows each of the event's tickets (seat, barcode) from the tickets API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketDetailsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun showsEachTicketsSeatAndBarcode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        // The tickets are named by a .ser file name, dependent messaging is turned off, and the
        // event goes in a Bundle as a Parcelable under "selected_event".
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
            .putExtra("should_use_dependent_message", false)
            .putExtras(Bundle().apply { putParcelable("selected_event", event) })
        // The matcher is built before launch but is only evaluated at each fetchSemanticsNodes
        // call, so it sees the launched screen. The description joins section, row and seat with
        // commas and ends with a period.
        val seats = compose.onAllNodesWithContentDescription("Section 101,Row A,Seat 1.")
        ActivityScenario.launch<TicketDetailsActivity>(intent).use {
            compose.waitUntil(20_000) { seats.fetchSemanticsNodes().isNotEmpty() }
            // The stand-in has released these tickets' barcodes.
            compose.onAllNodesWithContentDescription(app.getString(R.string.tickets_ticket_details_barcode_for), substring = true).onFirst().assertExists()
        }
    }

    /**
     * The orders screen's View tickets (the ticket details design configured) opens ticket details, which
     * show; their barcodes' laser sweeps without end, so the looper always has a frame due and is run a
     * bounded number of tasks at a time, as the start's runner does.
     */
    @Test
    fun theOrdersScreensViewTicketsOpensTicketDetailsThatShow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceNetwork.connect(app)
        // Same Moshi parse and ConfigManager install as the orders web view test, kept local to
        // this test.
        val config = { json: String ->
            ConfigManager.getInstance().setConfiguration(ApigeeSetter.ApigeeConfigurationData(TMApigeeConfig.fromApigeeResponse(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ApigeeService.ApigeeResponse::class.java).fromJson(json)!!), "Club", "key"))
        }
        // Forcing design "v2" should make View tickets start TicketDetailsActivity, which the test
        // asserts below.
        config("""{"forceTicketDetailsDesignVersion":"v2"}""")
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        // The intent is captured inside the scenario and used after the scenario has closed.
        var details: Intent? = null
        ActivityScenario.launch<OrdersActivity>(Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)).use { scenario ->
            val viewTickets = compose.onAllNodesWithContentDescription(app.getString(R.string.view_tickets_button_text_content_description), substring = true)
            compose.waitUntil(20_000) { viewTickets.fetchSemanticsNodes().isNotEmpty() }
            viewTickets.onFirst().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            // Robolectric only records the start, so the test builds the details activity itself
            // from this intent.
            scenario.onActivity { details = shadowOf(it).nextStartedActivity }
        }
        // The override is cleared before any assertion, so a failing assertion cannot leave "v2"
        // set for later tests.
        config("{}")
        assertEquals(TicketDetailsActivity::class.java.name, details!!.component!!.className)
        // setup() drives the activity through create, start and resume with the captured extras.
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, details).setup().get()
        // The content frame's first child is the ComposeView, and its first child is the view
        // root. Reading its semantics owner directly skips the Compose rule's wait for idle.
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Searches the merged tree; a node without a content description counts as an empty list.
        val seat = { screen.semanticsOwner.getAllSemanticsNodes(true).any { "Section 101,Row A,Seat 1." in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } } }
        // Wall-clock deadline 20 000 ms from now.
        val end = System.currentTimeMillis() + 20_000
        while (!seat() && System.currentTimeMillis() < end) {
            // Runs the tasks that are due now, then sleeps 50 ms so later frames become due.
            runDueTasks()
            Thread.sleep(50)
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(seat())
    }

    /** A ticket its member sends on, of an event whose tickets are assigned: the wallet button (left of the info button) opens the add-to-wallet sheet. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aSentTicketsWalletButtonOpensTheAddToWalletSheet() {
        // A sent ticket (isSender) with BarcodeWalletOnly messaging, a wallet JWT and order
        // "ORD1".
        val ticket = TicketUIItem(
            id = "T1", daysToEvent = null, type = null, typeDescription = null, venueDetails = null, wayfinding = TicketUIItem.Wayfinding("", ""),
            section = "101", row = "A", seat = "1", seatTypeString = null, isFaceValue = false, vouchers = emptyList(), shouldShowLevelInfo = false,
            isGeneralAdmission = false, importantNotes = emptyList(), orderId = "ORD1", barcode = null, totalTicketPrice = 0.0,
            ticketPriceBreakdown = emptyList(), purchaseDate = null, terms = null, delivery = null, ticketTextLines = null, seatAttributes = null,
            barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly, identityEntryInfoUrl = null, androidWalletJwt = "jwt", isSender = true
        )
        // One ticket, with assignment enabled on the event.
        val tickets = TicketUI("All-Star Game", "EV100", "", null, listOf(ticket), 1, 0, false, false, isAssignEnabled = true)
        // A bare FragmentActivity hosts only the content composable, so no view model or network
        // is involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            // Intents and finish are ignored, so only the composable's own state opens the sheet.
            setContent { TicketsSDKTheme { TicketDetailsContent(tickets, 0, null, true, onIntent = {}, onFinish = {}) } }
        }
        activity.setContentView(view)
        val buttons = { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes() }
        // Waits until at least the wallet and info buttons are clickable.
        compose.waitUntil(10_000) { buttons().size >= 2 }
        // Sorts by lowest on screen first (largest top), then leftmost, so the first node is the
        // bottom row's left button. For example, (top 900, left 20) comes before (top 900, left
        // 80) and before any node with top 500.
        val wallet = buttons().sortedWith(compareBy({ -it.boundsInWindow.top }, { it.boundsInWindow.left })).first()
        // The node's OnClick lambda is invoked directly; !! fails the test if the node has no
        // click lambda.
        wallet.config[SemanticsActions.OnClick].action!!.invoke()
        val title = ApplicationProvider.getApplicationContext<Application>().getString(R.string.tickets_adding_to_wallet_title)
        // The test passes once the add-to-wallet title appears; after 10 000 ms waitUntil throws.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }
}
