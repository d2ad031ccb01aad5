/*
 * Launches the orders screen under Robolectric with the tickets API stub rule and checks that two
 * UI paths start OrdersWebViewActivity with the expected url_extra. Each test finds a Compose node
 * by polling with waitUntil and clicks it through its semantics OnClick action. It then reads the
 * intent Robolectric recorded on the activity's shadow. The venue test installs a suppression rule
 * in the ConfigManager singleton before launch, and the @After step puts back an empty
 * configuration so that rule cannot reach later tests in the same process.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Orders web view: the suppressed venue's banner link and the order details sheet's pages (OpenWebpage) open in the orders web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersWebViewTest {
    /**
     * An empty rule owns no activity; it finds the Compose hierarchy of whatever activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    /**
     * Parses the JSON with a Moshi instance that has the Kotlin reflection adapter, turns the
     * ApigeeResponse into a TMApigeeConfig and installs it with "Club" and "key" on the shared
     * ConfigManager. The !! makes the test fail at once if the JSON parses to null.
     */
    private fun configure(json: String) = ConfigManager.getInstance().setConfiguration(
        ApigeeSetter.ApigeeConfigurationData(
            TMApigeeConfig.fromApigeeResponse(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(ApigeeService.ApigeeResponse::class.java).fromJson(json)!!
            ), "Club", "key"
        )
    )

    @After
    fun stop() {
        // Without this reset the singleton would keep the last test's venue rule for every test
        // that runs after it.
        configure("{}")
    }

    @Test
    fun theSuppressedVenuesLinkOpensTheOrdersWebView() {
        // Rule r1 lists discovery venue "V1" with app name "Partner" and its app URL. The event
        // below is given venue "V1" so that it matches, and the test expects a button labelled
        // "Open Partner".
        configure(
            """{"venueTicketSuppressionRules":[{"ruleIdentifier":"r1","appName":"Partner",
               "appURL":"https://partner.example/app","venueIds":{"discovery":["V1"]}}]}"""
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The venue id is set after construction, inside apply, so the event matches the rule's
        // "V1".
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        ).apply { mEventVenueId = "V1" }
        val intent = Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)
        // use closes the scenario when the block ends, even if an assertion throws.
        ActivityScenario.launch<OrdersActivity>(intent).use { scenario ->
            compose.waitUntil(20_000) {
                compose.onAllNodesWithText("Open Partner").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Open Partner").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            scenario.onActivity {
                // The launch is read from the queue of activities started for a result, so the
                // click has to launch through a for-result call for this to find it.
                val started = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(
                    "com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity",
                    started.component!!.className
                )
                // The URL arrives exactly as the rule's appURL, with no rewriting.
                assertEquals("https://partner.example/app", started.getStringExtra("url_extra"))
            }
        }
    }

    @Test
    fun theCardsMoreOptionsOpenTheOrderSheetWhoseReceiptOpensInTheOrdersWebView() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", globalEventId = "EV100", mEventName = "All-Star Game", mSource = EventSource.HOST
        )
        val intent = Intent(app, OrdersActivity::class.java).putExtra("selected_event", event)
        // Read from resources so the match follows the app's own button text for the current
        // locale.
        val receipt = app.getString(R.string.orders_screen_order_details_sheet_view_receipt_button_text)
        ActivityScenario.launch<OrdersActivity>(intent).use { scenario ->
            compose.waitUntil(20_000) {
                // substring = true matches any node whose text contains "Standard Admission", so
                // the test waits until the order card is on screen.
                compose.onAllNodesWithText("Standard Admission", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // The content description is formatted with the order id "ORD1", which picks that
            // order's more-options button.
            compose.onNodeWithContentDescription(app.getString(R.string.orders_screen_order_content_more_options_button_content_description, "ORD1"))
                .performSemanticsAction(SemanticsActions.OnClick)
            // The details sheet opens asynchronously, so the test waits up to 10 000 ms before
            // clicking its receipt button.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(receipt).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(receipt).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            scenario.onActivity {
                val started = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(OrdersWebViewActivity::class.java.name, started.component!!.className)
                // Only checks that the URL contains "ENC-ORD1". The safe call turns a missing
                // extra into a failed assertion rather than an exception.
                assertEquals(true, started.getStringExtra("url_extra")?.contains("ENC-ORD1"))
            }
        }
    }
}
