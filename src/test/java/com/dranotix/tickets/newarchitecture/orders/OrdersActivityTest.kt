/*
 * Launches OrdersActivity either directly, with a "selected_event" extra, or from the intent that
 * TicketsSDKSingleton.jumpToOrderOrEvent starts, and waits in Compose for "Standard Admission"
 * text loaded from the TicketsApiStubRule. The jump tests with the VIEW_EVENT action check whether
 * the activity finishes, depending on the extras it gets. The transfer tests go from the floating
 * action bar either to the order picker and the transfer dialog, or to the assign flow, whose
 * confirmed owner assign is then read back from the stub. Client configuration changes and the
 * auth base URL property are set back at the end of the tests that change them.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.allevan.host.DeviceNetwork
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Orders screen: started for an event, it lists the member's tickets read from the tickets API stand-in; the
 * client configuration's tickets design (sign-in stand-in) makes the SDK's jump to an event open it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersActivityTest {
    /**
     * The empty rule has no activity of its own; it finds the Compose content of whichever
     * activity the test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Serves the tickets API the screens load from; its stub is also queried directly to see what
     * an assign stored.
     */
    @get:Rule
    val tickets = TicketsApiStubRule()

    /**
     * Starting the screen directly for EV100 shows that event's ticket rows.
     */
    @Test
    fun showsTheEventsTicketRows() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        // "selected_event" is the extra OrdersActivity reads its event from.
        val intent = Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)
        ActivityScenario.launch<OrdersActivity>(intent).use {
            // Polls for up to 20 seconds; substring matching finds rows whose text contains the
            // admission name among other words.
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun theConfiguredDesignOpensTheOrdersScreenWithItsTabsAndCards() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        fun configureSdk(apiKey: String) {
            // The build suspends and returns a Result; getOrThrow turns a failed sign-in setup
            // into a test failure.
            val auth = runBlocking { TMAuthentication.Builder(apiKey, "Stand-in Club").build(app).getOrThrow() }
            val black = TicketsColor(0xFF000000L)
            TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder(TicketsColorScheme(black, black)).authenticationSDKClient(auth).build(app))
        }
        // The configuration is keyed by API key, so it is set before configureSdk uses that same
        // key.
        SignInDiscoveryStandIns.setClientConfiguration("orders-design-key", """{"forceTicketsDesignVersion":"v2","upsellAddOnsEnabled":"true"}""")
        configureSdk("orders-design-key")
        // Online, as a device is: the jump looks the event up in the member's events first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Internet and validated capabilities on the active network make the device report itself
        // online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // What a tap on the event in the events list does.
        TicketsSDKSingleton.jumpToOrderOrEvent(app, "EV100", TicketsSDKSingleton.ActionType.view)
        // The jump starts an activity instead of returning one; nextStartedActivity takes that
        // intent from the shadow application.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OrdersActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<OrdersActivity>(started).use {
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // Both tabs, orders and extras, must exist on the screen that opens.
            compose.onNodeWithText(app.getString(R.string.orders_screen_orders_tab_text)).assertExists()
            compose.onNodeWithText(app.getString(R.string.orders_screen_extras_tab_text)).assertExists()
        }
        System.clearProperty("dranotix.auth.baseUrl")
    }

    /**
     * Without a search string, the jump reports EMPTY_ID through the delegate's handler and the
     * activity finishes.
     */
    @Test
    fun aJumpToAnEventWithoutItsIdReportsEmptyIdAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, OrdersActivity::class.java).setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_id_type", "event")
        val activity = Robolectric.buildActivity(OrdersActivity::class.java, intent).create().get()
        // Runs the work the activity posted to the main looper while it was being created.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(JumpToOrderOrEventResultType.EMPTY_ID, JumpToOrderEventDelegate.handler.responseMessage.value?.resultType)
    }

    /**
     * The id type "EVENT" in upper case still matches, so with a search string present the
     * activity stays open.
     */
    @Test
    fun aJumpToAnEventMatchesItsIdTypeIgnoringCase() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, OrdersActivity::class.java).setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_search_string", "EV100").putExtra("JUMPTOEVENT_id_type", "EVENT")
        val activity = Robolectric.buildActivity(OrdersActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    /** The action bar's transfer offers the event's orders; the order picked in that sheet starts its transfer. */
    @Test
    fun theActionBarsTransferOffersTheOrdersAndThePickedOneStartsItsTransfer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceNetwork.connect(app)
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        // Built from the same resource the order picker uses, so it matches the row for order ORD1
        // exactly.
        val order = app.getString(R.string.orders_screen_order_selector_item_surtitle, 3, "ORD1")
        ActivityScenario.launch<OrdersActivity>(Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)).use { scenario ->
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // The click is sent as a semantics action, with no touch coordinates.
            compose.onNodeWithText(app.getString(R.string.orders_screen_floating_action_bar_transfer_label)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(order).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(order).performSemanticsAction(SemanticsActions.OnClick)
            // onActivity runs its block on the main thread, so the result is carried out through a
            // local var.
            compose.waitUntil(10_000) {
                var shown = false
                // the transfer dialog, or first the MFA step where the club's configuration asks for it
                scenario.onActivity {
                    // Either the transfer dialog fragment is attached, or an activity whose class
                    // name ends with MFAActivity was started for result.
                    shown = it.supportFragmentManager.fragments.any { f -> f is TmxTransferDialogView } ||
                        shadowOf(it).peekNextStartedActivityForResult()?.intent?.component?.className?.endsWith("MFAActivity") == true
                }
                shown
            }
        }
    }

    /** The team's event (its member signed in, the club's transfers on) assigns: the action bar's transfer opens the assign flow, whose confirmed ticket reaches the stand-in. */
    @Test
    fun theTeamEventsTransferAssignsAndTheConfirmedTicketReachesTheStandIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceNetwork.connect(app)
        // What a tap on the event in the events list does, with the orders screen's design (the
        // club's configuration, set back for the later tests).
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"forceTicketsDesignVersion":"v2"}""")
        // Signs in after the configuration with the v2 design is set, so the jump opens the orders
        // screen.
        tickets.signIn()
        TicketsSDKSingleton.jumpToOrderOrEvent(app, "EV300", TicketsSDKSingleton.ActionType.view)
        // The second sign-in picks up the configuration that has been set back.
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"forceTicketsDesignVersion":null}""")
        tickets.signIn()
        var assign: Intent? = null
        // Launches the intent the jump started.
        ActivityScenario.launch<OrdersActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText(app.getString(R.string.orders_screen_floating_action_bar_transfer_label)).performSemanticsAction(SemanticsActions.OnClick)
            // Lets the click's work settle before the started activity is read.
            compose.waitForIdle()
            // The intent is saved in assign, since the scenario is closed before it is checked.
            scenario.onActivity { assign = shadowOf(it).nextStartedActivityForResult?.intent }
        }
        // For this team event, the transfer button starts AssignSenderActivity for result instead
        // of opening the transfer dialog.
        assertEquals(AssignSenderActivity::class.java.name, assign!!.component!!.className)
        ActivityScenario.launch<AssignSenderActivity>(assign!!).use {
            val yes = app.getString(R.string.tickets_assign_step1_yes)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(yes).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(yes).performSemanticsAction(SemanticsActions.OnClick)
            // step 2: the member's own ticket, the first one
            val mine = app.getString(R.string.tickets_assign_step2_my_ticket)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(mine).fetchSemanticsNodes().isNotEmpty() }
            // Several nodes can show this label; the first one is the member's own ticket.
            compose.onAllNodesWithText(mine)[0].performSemanticsAction(SemanticsActions.OnClick)
            // with the other ticket as its dependant, confirmed
            val confirm = app.getString(R.string.tickets_assign_confirm)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(confirm).fetchSemanticsNodes().isNotEmpty() }
            // Confirms the selection, with the other ticket as its dependant.
            compose.onAllNodesWithText(confirm)[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(10_000) {
                tickets.stub.call("GET", "/tmx-prod/v1/events/securetickets/EV300.json").second.contains("\"assignType\":\"SELF\"")
            }
        }
    }
}
