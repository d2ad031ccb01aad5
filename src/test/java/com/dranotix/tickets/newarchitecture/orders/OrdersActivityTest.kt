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
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.P04StandIns
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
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
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun showsTheEventsTicketRows() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        val intent = Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)
        ActivityScenario.launch<OrdersActivity>(intent).use {
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun theConfiguredDesignOpensTheOrdersScreenWithItsTabsAndCards() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.setProperty("dranotix.auth.baseUrl", P04StandIns.baseUrl + "auth/")
        fun configureSdk(apiKey: String) {
            val auth = runBlocking { TMAuthentication.Builder(apiKey, "Stand-in Club").build(app).getOrThrow() }
            val black = TicketsColor(0xFF000000L)
            TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder(TicketsColorScheme(black, black)).authenticationSDKClient(auth).build(app))
        }
        P04StandIns.setClientConfiguration("orders-design-key", """{"forceTicketsDesignVersion":"v2","upsellAddOnsEnabled":"true"}""")
        configureSdk("orders-design-key")
        // Online, as a device is: the jump looks the event up in the member's events first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // What a tap on the event in the events list does.
        TicketsSDKSingleton.jumpToOrderOrEvent(app, "EV100", TicketsSDKSingleton.ActionType.view)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OrdersActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<OrdersActivity>(started).use {
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText(app.getString(R.string.orders_screen_orders_tab_text)).assertExists()
            compose.onNodeWithText(app.getString(R.string.orders_screen_extras_tab_text)).assertExists()
        }
        // The SDK's configuration outlives the test: later ones get the first design again.
        configureSdk("test-api-key")
        System.clearProperty("dranotix.auth.baseUrl")
    }

    @Test
    fun aJumpToAnEventWithoutItsIdReportsEmptyIdAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, OrdersActivity::class.java).setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_id_type", "event")
        val activity = Robolectric.buildActivity(OrdersActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(JumpToOrderOrEventResultType.EMPTY_ID, JumpToOrderEventDelegate.handler.responseMessage.value?.resultType)
    }
}
