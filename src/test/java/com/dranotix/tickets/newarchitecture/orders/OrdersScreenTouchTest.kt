package com.dranotix.tickets.newarchitecture.orders

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.allevan.host.drag
import com.allevan.host.runDueTasks
import com.allevan.host.runUntil
import com.allevan.host.touch
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.moreticketactions.MoreTicketActionsWebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.newarchitecture.orders.ui.ExternalModuleView
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.Info
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.SimpleWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The orders screen as a tap on the team club's event in the events list opens it (the jump, with the
 * club's orders design), driven by real touches: its ticket actions, its order's receipt and a drag, the assign to a fan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersScreenTouchTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Opens [eventId]'s orders screen as the events list's tap does, runs [block] on it (with a start of the activities it starts) and ends the activities. */
    private fun orders(eventId: String, block: (Activity, (Intent) -> Activity) -> Unit) {
        DeviceNetwork.connect(app)
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"forceTicketsDesignVersion":"v2"}""")
        tickets.signIn()
        TicketsSDKSingleton.jumpToOrderOrEvent(app, eventId, TicketsSDKSingleton.ActionType.view)
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"forceTicketsDesignVersion":null}""")
        // Frames run as the clock moves (runUntil): the screen's loading shimmer runs without end.
        ShadowChoreographer.setPaused(true)
        val controllers = mutableListOf<ActivityController<out Activity>>(
            Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(app).nextStartedActivity).setup())
        // what was started before: the jump itself
        while (shadowOf(controllers[0].get()).nextStartedActivityForResult != null) Unit
        try {
            block(controllers[0].get()) { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
            }
        } finally {
            controllers.reversed().forEach { it.destroy() }
        }
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().run { viewRootNames.map(::getRootView) }.filter { it.isShown }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger's tap on the topmost shown node whose text or description holds [text]; false while none shows. */
    private fun tap(text: String): Boolean {
        for (window in roots().reversed()) {
            val node = nodes(window).lastOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.boundsInWindow.height > 0 &&
                    (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map(::AnnotatedString))
                        .any { text in it.text }
            } ?: continue
            touch(window, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
            return true
        }
        return false
    }

    /** Once [text] shows and what moves in has settled, a tap on it. */
    private fun settleAndTap(text: String) {
        runUntil(30) { shows(text) }
        runUntil(1) { false }
        assertTrue(text, tap(text))
        runUntil(1) { false }
    }

    private fun shows(text: String) = roots().any { window -> nodes(window).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } } }

    /** Types [value] into the shown text field whose placeholder or text holds [label]. */
    private fun type(label: String, value: String) {
        val field = roots().flatMap { window -> nodes(window) }.first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        runDueTasks()
    }

    /** Item 4: the team's event shows More Ticket Actions (the host app's module); a tap opens their page, on the team's account site. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theTeamEventsMoreTicketActionsOpenTheirPage() {
        // the host app's module, as its tickets tab hands it over
        TicketsSDKSingleton.moduleDelegate = object : TicketsModuleDelegate {
            override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>> =
                MutableLiveData(listOf(MoreTicketActionsModule(order.id)))
        }
        try {
            orders("EV300") { activity, _ ->
                val label = app.getString(R.string.tickets_more_tickets_actions)
                val button = { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown && it.width > 0 } }
                runUntil(20) { button() != null }
                runUntil(1) { false }
                touch(button()!!)
                val page = shadowOf(activity).nextStartedActivityForResult?.intent
                assertEquals(MoreTicketActionsWebView::class.java.name, page?.component?.className)
                assertTrue(page!!.getStringExtra("more_ticket_actions_webView_URL")!!.startsWith("https://am.eventvendor.example/standin/sso?deeplink="))
            }
        } finally {
            TicketsSDKSingleton.moduleDelegate = null
        }
    }

    /** A module's page (More Ticket Actions) that ends with success reports a success; one the member leaves reports going back. */
    @Test
    fun aModulesPageReportsItsSuccessAndItsCancel() {
        DeviceNetwork.connect(app)
        val info = EventInfo("EV300", "", null, "Team Night", "Arena", 1, EventSourceType.ARCHTICS,
            Info("EV300", "Team Night", "", 1, false, "", "Arena", "", "", "", "", "", "", false,
                TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus, null, null, null), false, false)
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { ExternalModuleView(MoreTicketActionsModule("EV300"), info, { calls += "back" }, { calls += "success" }) }
        })
        val label = app.getString(R.string.tickets_more_tickets_actions)
        val button = { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown && it.width > 0 } }
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            runUntil { button() != null }
            touch(button()!!)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, result, null)
        }
        assertEquals(listOf("success", "back"), calls)
    }

    /** Item 7: the order's details sheet opens the receipt in the orders web view, and a drag collapses the header. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun theOrderDetailsReceiptOpensTheOrdersWebViewAndTheScreenDrags() = orders("EV100") { activity, _ ->
        val window = activity.window.decorView
        val order = app.getString(R.string.orders_screen_order_content_more_options_button_content_description, "ORD1")
        runUntil(20) { shows("Order #ORD1") }
        settleAndTap(order)
        val receipt = app.getString(R.string.orders_screen_order_details_sheet_view_receipt_button_text)
        settleAndTap(receipt)
        runUntil(5) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity",
            shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        // An upward drag from the list collapses the header (it threw while the header was unmeasured).
        runUntil(2) { false }
        drag(window, 160f, 330f, -200f)
        runUntil(2) { false }
    }

    /** Item 7: a short drag up only collapses the header (the list scrolled with it, cutting the order's title under the header); the top bar's Back, by its label, leaves. */
    @Test
    fun aShortDragCollapsesOnlyTheHeaderAndBackLeaves() = orders("EV100") { activity, _ ->
        val title = { roots().flatMap(::nodes).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Order #ORD1" } }.boundsInWindow }
        runUntil(20) { shows("Order #ORD1") }
        runUntil(1) { false }
        val (height, top) = title().run { height to top }
        drag(activity.window.decorView, 160f, 400f, -60f)
        runUntil(1) { false }
        assertEquals(height, title().height, 0.5f)
        // a drag down re-opens the header: the fling's rest animates it out to its full height
        drag(activity.window.decorView, 160f, 300f, 60f); runUntil(1) { false }
        assertEquals(top, title().top, 0.5f)
        assertTrue(tap(app.getString(R.string.back_button_content_description)))
        assertTrue(activity.isFinishing)
    }

    /** The SportsXR event's floating Manage opens its ticket management page in the web view. */
    @Test
    fun theSportsXrEventsManageOpensItsPage() = orders("EV400") { activity, _ ->
        settleAndTap(app.getString(R.string.orders_screen_floating_action_bar_manage_label))
        runUntil(5) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("https://manage.sportsxr.example/club/events/EV400",
            shadowOf(activity).nextStartedActivityForResult?.intent?.getStringExtra("simple_webView_URL"))
    }

    /** A ticket sent at the stand-in shows its pending transfer on the orders screen (its status colour threw AbstractMethodError). */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aSentTicketShowsItsPendingTransfer() {
        tickets.stub.call("POST", "/tmx-prod/v1/transfers.json",
            """{"ticket_ids":["T101"],"first_name":"Jo","last_name":"Fan","email":"jo.fan@example.com"}""")
        orders("EV100") { _, _ ->
            val pending = { shows(app.getString(R.string.orders_screen_ticket_status_transfer_pending_to, "Jo Fan")) ||
                shows(app.getString(R.string.orders_screen_ticket_status_transfer_pending)) }
            runUntil(20) { pending() }
            assertTrue(pending())
        }
    }

    /** The host order ORD1 is eligible for a seat upgrade: the floating Upgrade (finger-sized, in the start's window) opens the order picker, its order the upgrade page. */
    @Test
    fun upgradeOpensTheOrderPickerThenTheUpgradePage() = orders("EV100") { activity, _ ->
        val label = app.getString(R.string.orders_screen_floating_action_bar_upgrade_label)
        runUntil(20) { shows(label) }
        runUntil(1) { false }
        val upgrade = roots().flatMap(::nodes).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.boundsInWindow
        val density = app.resources.displayMetrics.density
        assertTrue("$upgrade", upgrade.height >= 48 * density && upgrade.bottom <= activity.window.decorView.height)
        settleAndTap(label)
        settleAndTap(app.getString(R.string.orders_screen_order_selector_item_surtitle, 3, "ORD1"))
        runUntil(5) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val page = shadowOf(activity).nextStartedActivityForResult?.intent
        assertEquals(SimpleWebView::class.java.name, page?.component?.className)
        assertTrue(page!!.getStringExtra("simple_webView_URL")!!.endsWith("/user/order/ENC-ORD1/EV100/upgrade?f_app=true"))
    }

    /** Item 6: after the self-assign, the other ticket is assigned to a fan entered by hand, and the stand-in holds that assign. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theOtherTicketIsAssignedToAFanEnteredByHand() = orders("EV300") { activity, start ->
        settleAndTap(app.getString(R.string.orders_screen_floating_action_bar_transfer_label))
        val assign = start(shadowOf(activity).nextStartedActivityForResult.intent)
        assertEquals(AssignSenderActivity::class.java, assign.javaClass)
        fun step(text: String, next: String) {
            settleAndTap(text)
            runUntil(30) { shows(next) }
            assertTrue(next, shows(next))
        }
        step(app.getString(R.string.tickets_assign_step1_yes), app.getString(R.string.tickets_assign_ok))
        step(app.getString(R.string.tickets_assign_ok), app.getString(R.string.tickets_assign_step2_my_ticket))
        step(app.getString(R.string.tickets_assign_step2_my_ticket), app.getString(R.string.tickets_assign_confirm))
        step(app.getString(R.string.tickets_assign_confirm), app.getString(R.string.tickets_assign_step3_assign_this_ticket))
        step(app.getString(R.string.tickets_assign_step3_assign_this_ticket), app.getString(R.string.tickets_assign_step3_manual_button_label))
        step(app.getString(R.string.tickets_assign_step3_manual_button_label), app.getString(R.string.tickets_assign_new_contacts_use_email))
        step(app.getString(R.string.tickets_assign_new_contacts_use_email), app.getString(R.string.tickets_assign_new_contacts_enter_email))
        type(app.getString(R.string.tickets_assign_new_contacts_enter_first_name), "Jo")
        type(app.getString(R.string.tickets_assign_new_contacts_enter_last_name), "Fan")
        type(app.getString(R.string.tickets_assign_new_contacts_enter_email), "jo.fan@example.com")
        val held = { tickets.stub.call("GET", "/tmx-prod/v1/events/securetickets/EV300.json").second.contains("jo.fan@example.com") }
        // the entry's confirm, then the assign's (no dependants go with the fan)
        repeat(2) { if (!held()) { settleAndTap(app.getString(R.string.tickets_assign_confirm)); runUntil(5) { held() } } }
        runUntil(20) { held() }
        assertTrue(held())
        // the fan's card: the fan's own ticket, not summed up as a dependant's
        val card = app.getString(R.string.tickets_assign_step3_assignee_tickets, "Jo", "Fan")
        runUntil(30) { shows(card) }
        assertTrue(shows(card) && !shows(app.getString(R.string.tickets_assign_dependant_generic)))
    }
}
