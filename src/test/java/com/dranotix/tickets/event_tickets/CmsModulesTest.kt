package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.drag
import com.allevan.host.runUntil
import com.allevan.host.touch
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity
import com.dranotix.tickets.util.SimpleWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The CMS modules the club's flag enableCMSModules turns on, on an event's tickets screen as the events list
 * opens it, each button reached by a finger (the screen dragged until it shows whole, finger-sized, in the window).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmsModulesTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun eventTickets(eventId: String, block: (EventTicketsView) -> Unit) {
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"enableCMSModules":"true"}""")
        try { tickets.signIn() } finally { SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"enableCMSModules":null}""") }
        try { tickets.eventTickets(eventId, block) } finally { System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY) }
    }

    private fun find(screen: EventTicketsView, text: String): View? =
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown && it.width > 0 }

    /** Drags the screen up until [text]'s button lies whole in the window (48 dp), taps it; what it started. */
    private fun tapOpens(screen: EventTicketsView, text: String): Intent? {
        runUntil(20) { find(screen, text) != null }
        val window = screen.window.decorView
        fun bottom() = IntArray(2).also(find(screen, text)!!::getLocationInWindow)[1] + find(screen, text)!!.height
        repeat(10) { if (bottom() > window.height) { drag(window, 160f, 400f, -120f, holdMillis = 100); runUntil(1) { false } } }
        val button = find(screen, text)!!
        val at = IntArray(2).also(button::getLocationInWindow)
        val min = 48 * app.resources.displayMetrics.density
        assertTrue("$text ${button.width}x${button.height} at ${at.toList()}", at[1] >= 0 && bottom() <= window.height && button.height >= min && button.width >= min)
        // Open. Compose ui 1.11.4's PointerInteropFilter (AndroidView): a drag that began on a module off its buttons
        // leaves it NotDispatching (the module declined the DOWN), and the scroll view's intercept ends it with a CANCEL,
        // whose onCancel resets only a Dispatching filter; so it drops that module's next tap, DOWN to UP (the UP
        // resets it). A device's events are the same: Compose's behaviour, not the host's or the app's. A second tap opens.
        repeat(2) { if (shadowOf(app).peekNextStartedActivity() == null) { touch(button); runUntil(2) { shadowOf(app).peekNextStartedActivity() != null } } }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theHostEventsModulesOpenTheirPages() = eventTickets("EV100") { screen ->
        val promo = tapOpens(screen, "Visit the Fan Fest")
        assertEquals(PromoModulesWebViewActivity::class.java.name, promo?.component?.className)
        assertTrue(promo!!.getStringExtra("url_extra")!!.endsWith("/promo/allstar.html"))
        assertEquals("https://seatgeek.com/sell?event=EV100", tapOpens(screen, "Sell with SeatGeek")?.getStringExtra("simple_webView_URL"))
        // Order and Wallet: the first commit's empty handlers (README), shown finger-sized
        assertEquals(null, tapOpens(screen, "Order") ?: tapOpens(screen, "Wallet"))
        assertTrue(tapOpens(screen, "Seat upgrades")!!.getStringExtra("simple_webView_URL")!!.endsWith("/user/order/ENC-ORD1/EV100/upgrade?f_app=true"))
        // the discovery modules: the next home game and the home team's upcoming games and concerts, each its team's page
        for (label in listOf("Get tickets", "Upcoming games", "Upcoming concerts"))
            assertTrue(label, tapOpens(screen, label)!!.getStringExtra("simple_webView_URL")!!.endsWith("/artist/K8vZ9171oZ7"))
    }

    @Test
    fun theTeamEventsModulesOpenTheirPages() = eventTickets("EV300") { screen ->
        for (label in listOf("Donate", "Exchange", "Return")) {
            val page = tapOpens(screen, label)
            assertEquals(SimpleWebView::class.java.name, page?.component?.className)
            assertTrue(page!!.getStringExtra("simple_webView_URL")!!.startsWith("https://am.eventvendor.example/standin/sso?deeplink="))
        }
        assertTrue(tapOpens(screen, "Seat upgrades")!!.getStringExtra("simple_webView_URL")!!.startsWith("https://am.eventvendor.example/standin/sso?deeplink="))
    }

    /** A module's cancel-transfer page, tapped on an order whose ticket carries no transfer, says so in a toast. */
    @Test
    fun aCancelTransferPageWithoutItsTransferShowsAMessage() {
        val order = Order("EV300", 1, TicketsModuleDelegate.OrderInfo("X1", "ORD3", null, null), EventSource.ARCHTICS)
        val page = Action.WebPage("https://am.eventvendor.example/", null, NAMWebPageSettings.NAMFlow.CANCEL_TRANSFER, valueFromBackend = null, oauthCookieSettingsResponse = null)
        CMSNavigation(app).processAction(page, order, null, "Cancel transfer")
        assertEquals("transferId is required for cancelTransfer", ShadowToast.getTextOfLatestToast())
    }

    /** A module's map or wallet action, on a device with no app to open it, says so in a toast. */
    @Test
    fun aMapOrWalletActionNoAppOpensShowsAMessage() {
        val order = Order("EV300", 1, TicketsModuleDelegate.OrderInfo("X1", "ORD3", null, null), EventSource.ARCHTICS)
        for (action in listOf(Action.Map(34.04, -118.27), Action.Wallet("JWT1"))) {
            ShadowToast.reset()
            CMSNavigation(app).processAction(action, order, null, "Open")
            assertEquals("No activity found to handle intent", ShadowToast.getTextOfLatestToast())
        }
    }
}
