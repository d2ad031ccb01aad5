package com.dranotix.tickets.eventlist

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.view.allViews
import androidx.core.graphics.ColorUtils
import android.os.Looper
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.allevan.host.drag
import com.allevan.host.touch
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Account switch and terms of use: choosing a linked account fetches that member from the member API (sign-in stand-in) and the account manager lists it; the events screen offers both, and its invite row accepts by touch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSwitchTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() = tickets.signIn()

    private var shownActivity: org.robolectric.android.controller.ActivityController<AppCompatActivity>? = null

    /** The events screen's compositions end with the test (their animations would run on in the next). */
    @After
    fun close() {
        // a pending transfer's sheet (a dialog of the events screen) is closed with it
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        shownActivity?.close()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            // Task by task, the clock moved to each: an open sheet's popup keeps the looper from ever idling.
            repeat(50) { if (looper.nextScheduledTaskTime.toMillis() > 0) looper.runOneTask() }
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun switchingFetchesTheChosenMemberAndListsIt() {
        val accounts = TicketsSdkKoinContext.koin.get<AccountManagerViewModel>()
        accounts.invoke(AccountManagerViewModel.Intent.SwitchAccount("m-1"))
        waitFor { accounts.uiState.value.hostAccountData != null }
        val host = accounts.uiState.value.hostAccountData!!.account
        assertEquals("m-1" to "pat@example.invalid", host.id to host.email)
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        // laid out first, as a drawn frame does (this host draws none): a touch finds the node where it shows
        is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first tappable node, in any window shown, whose text holds [text]; false while none shows. */
    private fun tap(text: String): Boolean {
        val windows = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
        val node = windows.flatMap(::nodes).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        } ?: return false
        return node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A finger's tap (DOWN and UP through its window) at the first tappable node, in any window shown, whose text holds [text]. */
    private fun touch(text: String): Boolean {
        val windows = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
        val (window, node) = windows.flatMap { window -> nodes(window).map { window to it } }.firstOrNull { (_, node) ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        } ?: return false
        val at = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).apply { window.dispatchTouchEvent(this) }.recycle()
        }
        return true
    }

    /** True once the banner's list of pending transfers has slid in: its heading in the window's top bar. */
    private fun pendingListShown(): Boolean = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.flatMap(::nodes)
        .any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == app.getString(R.string.pending_transfers_heading) && it.boundsInWindow.height > 0f && it.boundsInWindow.top < 40f }

    /** The texts every window shows (a tappable row's texts as one). */
    private fun shown(): List<String> = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
        .flatMap(::nodes).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** The SDK's events screen in an activity, as the tickets tab shows it; the member has agreed to the terms of use it asks for. */
    private fun eventsScreen(): Pair<AppCompatActivity, Fragment> {
        // No browser here serves custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { shownActivity = it }
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // As the app's activity does: its content view gives the window's views their lifecycle owner
        activity.setContentView(android.widget.FrameLayout(activity))
        val first = TicketsSDKSingleton.getEventsFragment(app)!!
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, first).commitNow()
        assertTrue(waitFor { tap(app.getString(R.string.tickets_agree)) })
        return activity to first
    }

    @Test
    fun theEventsScreenOffersTheTermsAndTheLinkedAccounts() {
        val (activity, first) = eventsScreen()
        assertTrue(waitFor { tickets.stub.call("GET", "/tmx-prod/v1/member/account/termsOfUse.json", headers = mapOf("Member-Id" to "a-1")).second.contains("\"accepted_version\":\"7\"") })

        fun eventsOf(container: Fragment?) = container?.childFragmentManager?.findFragmentByTag("EventsFragment") as? EventsFragment
        val tab = { container: Fragment -> eventsOf(container)?.view?.findViewById<TabLayout>(R.id.tickets_events_tab_layout)?.getTabAt(0)?.text?.toString() }
        // the default account lists the member's events: the host ones, the team's and its SportsXR one
        assertTrue(waitFor { tab(first) == activity.getString(R.string.upcoming_event_title) + " (4)" })

        // A finger's tap on the pill opens the sheet: the member's row with its phone, the linked account's row with its own name.
        assertTrue(waitFor { touch(app.getString(R.string.tickets_account_manager_title)) })
        assertTrue(waitFor { "Phone: 555-0101" in shown() && shown().any { "Sam Fan, , Sam Fan, ID: a-2" in it } })
        assertTrue(waitFor { tap("Sam Fan") })
        val shown = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }
        assertTrue(waitFor { shown() !== first && shown()?.isAdded == true })
        @Suppress("DEPRECATION")
        assertEquals("a-2", shown()!!.requireArguments().getParcelable<TMMemberInfo>("MEMBER_INFO")!!.archticsMember!!.memberId)
        // the linked account lists its own (team) event, which the tickets API gives for its member id
        assertTrue(waitFor { tab(shown()!!) == activity.getString(R.string.upcoming_event_title) + " (1)" })
        // its own row, now the current one: its e-mail and phone
        assertTrue(waitFor { touch(app.getString(R.string.tickets_account_manager_title)) })
        assertTrue(waitFor { this.shown().containsAll(listOf("sam@example.invalid", "Phone: 555-0102")) })
    }

    /** Pending assigns: the events screen's banner offers the member's pending assign; it opens with its event and is accepted at the tickets API. */
    @Test
    fun thePendingAssignOpensAndIsAccepted() {
        eventsScreen()
        assertTrue(waitFor { touch(app.getString(R.string.tickets_assign_view)) })
        // the banner counts the invite too: its list offers the assign by its event, dated, at its venue
        assertTrue(waitFor { pendingListShown() && "All-Star Game, Sun, Feb 14, 2027, 7:30 PM • Arena One – Springfield" in shown() })
        assertTrue(waitFor { touch("All-Star Game") })
        // the sheet: the assigned tickets' count, their seats (each assigned to the member, none to a dependant) and the event's date
        assertTrue(waitFor { shown().containsAll(listOf("2x", "Sun, Feb 14, 2027, 7:30 PM", "Section 104, Row F, Seat 11", "Section 104, Row F, Seat 12", "Assigned to you")) })
        assertTrue(waitFor { tap(app.getString(R.string.tickets_confirm_and_accept)) })
        assertTrue(waitFor { tickets.stub.call("GET", "/tmx-prod/v2/assigns/pending.json").second == "[]" })
    }

    /** The team's club has transfers on: the events screen's pending transfers hold the invite sent to the member, and its banner offers them; the invite's sheet accepts it by touch. */
    @Test
    // drawn as a device draws, on the default 320x470 screen
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePendingTransfersHoldTheInvite() {
        val (_, first) = eventsScreen()
        val pending = {
            (first.childFragmentManager.findFragmentByTag("EventsFragment") as? EventsFragment)?.eventsViewModel?.uiState?.value?.pendingTransfers.orEmpty()
        }
        assertTrue(waitFor { pending().any { it is PendingTransfer.Invite && it.firstName == "Jamie" } })
        // the banner's list opens the invite by a touch: its sheet names the sender
        assertTrue(waitFor { touch(app.getString(R.string.tickets_assign_view)) })
        // its row: the event, its date and time, its venue
        assertTrue(waitFor { pendingListShown() && "Rising Stars, Fri, Feb 12, 2027, 6:00 PM • Arena One – Springfield" in shown() })
        assertTrue(waitFor { touch("Rising Stars") })
        // the sheet: the sender, the event's date and venue, the seat
        assertTrue(waitFor { shown().containsAll(listOf("1 ticket(s) from Jamie Doe", "Fri, Feb 12, 2027, 6:00 PM • Arena One - Springfield", "Section 210, Row D, Seat 1")) })
        // its Accept tickets, by a finger: a drag up scrolls the sheet until the button shows whole in the window
        val accept = app.getString(R.string.tickets_btn_accept_tickets)
        val sheet = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.last()
        val whole = { nodes(sheet).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == accept && it.positionInWindow.y + it.size.height <= sheet.height } }
        drag(sheet, sheet.width / 2f, sheet.height - 40f, -300f, holdMillis = 300)
        assertTrue(waitFor(whole))
        // beside it Not now's label reads on the sheet (not pale grey on white)
        assertTrue(reads(sheet, app.getString(R.string.tickets_btn_not_now)))
        // the sheet and the list close, and the banner counts the assign alone
        assertTrue(waitFor { touch(accept) })
        assertTrue(waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } && !pendingListShown() && "1 ticket waiting for you to accept" in shown() })
    }

    /** The text [text] stands clearly apart from what [window] draws behind it (its darkest pixel against its box's corner). */
    private fun reads(window: View, text: String): Boolean {
        val node = window.allViews.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.boundsInWindow
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val behind = ColorUtils.compositeColors(drawn.getPixel(node.left.toInt(), node.top.toInt()), Color.WHITE)
        val pixels = (node.left.toInt() until node.right.toInt()).flatMap { x -> (node.top.toInt() until node.bottom.toInt()).map { drawn.getPixel(x, it) } }
        return pixels.maxOf { ColorUtils.calculateContrast(it, behind) } >= 3.0
    }

    /** The header (accounts, banner, tabs) scrolls away with the list: a finger's drag up shows a whole event card. */
    @Test
    fun aDragShowsAWholeEventUnderTheHeader() {
        val (_, first) = eventsScreen()
        val pager = { (first.childFragmentManager.findFragmentByTag("EventsFragment") as? EventsFragment)?.view?.findViewById<ViewGroup>(R.id.tickets_events_pager) }
        fun cards(view: View): List<View> = (view as? ViewGroup)?.children?.toList().orEmpty().flatMap { child ->
            if (view is RecyclerView && view.getChildViewHolder(child) is TmxEventListAdapter.EventViewHolder) listOf(child) else cards(child)
        }
        assertTrue(waitFor { pager()?.let(::cards).orEmpty().any { it.height > 0 } })
        val (x, y) = pager()!!.rootView.width / 2f to pager()!!.rootView.height - 20f
        val time = SystemClock.uptimeMillis()
        // slowly, and held before lifting: no fling
        val moves = listOf(MotionEvent.ACTION_DOWN to 0f) + (1..10).map { MotionEvent.ACTION_MOVE to 30f * it } +
            listOf(MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
        moves.forEachIndexed { i, (action, dy) ->
            MotionEvent.obtain(time, time + 30L * i + if (i >= 11) 300 else 0, action, x, y - dy, 0)
                .apply { pager()!!.rootView.dispatchTouchEvent(this) }.recycle()
        }
        val whole = { card: View -> Rect().let { card.getGlobalVisibleRect(it) && it.height() == card.height } }
        assertTrue(waitFor { cards(pager()!!).any(whole) })
    }

    /** The upcoming page's invite row, by touch: its Accept tickets (a button) accepts the invite at the tickets API, and the row goes; the event's tickets then show each ticket once. */
    @Test
    fun theInviteRowsAcceptTicketsAcceptsTheInvite() {
        val (activity, first) = eventsScreen()
        val row = { activity.window.decorView.findViewById<View>(R.id.tickets_tv_transfer_inpp_sender)?.takeIf { it.isShown } }
        val accept = { activity.window.decorView.findViewById<View>(R.id.tickets_transfer_inapp_accept_button_text)!! }
        val window = activity.window.decorView
        // A settled screen, as a user sees it before a tap: the terms closed, the events listed under the invite row, the
        // pending transfers' banner, and each change laid out. The events can come after the invites: their new list re-binds
        // the rows at the next layout, and a tap whose click is still queued then is dropped with its row.
        val settled = {
            shown().let { app.getString(R.string.tickets_agree) !in it && "SUN • FEB 14 • 2027, ALL-STAR GAME, Arena One - Springfield" in it &&
                "2 tickets waiting for you to accept" in it } && !window.isLayoutRequested
        }
        assertTrue(waitFor { row() != null && accept().height >= 48 * activity.resources.displayMetrics.density && settled() })
        // The header scrolls away with the list: a finger's drag up (held before it lifts: no fling to stop the tap) brings the row's button into the window.
        val inWindow = { IntArray(2).also(accept()::getLocationInWindow)[1] + accept().height <= window.height }
        if (!inWindow()) drag(window, window.width / 2f, window.height - 20f, -300f, holdMillis = 300)
        assertTrue(waitFor { inWindow() && settled() })
        val accepted = { tickets.stub.call("GET", "/tmx-prod/v1/member/invites.json").second == "[]" }
        touch(accept())
        assertTrue(waitFor(accepted))
        assertTrue(waitFor { row() == null })
        // the code refreshes the pending transfers after the accept: the banner counts the assign alone
        assertTrue(waitFor { "1 ticket waiting for you to accept" in shown() })
        // The event, listed again with the accepted order, opens by a touch: its pager (one page a ticket) shows each ticket once.
        val events = { (first.childFragmentManager.findFragmentByTag("EventsFragment") as? EventsFragment)?.eventsViewModel?.uiState?.value?.upcomingEvents.orEmpty() }
        assertTrue(waitFor { events().any { it.mEventId == "EV200" && it.mHostOrders?.size == 2 } })
        // A finger's drag up brings the event's card into the window; a touch on it opens the event's tickets.
        val cardY = { nodes(window).firstOrNull { "RISING STARS" in it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() }?.boundsInWindow?.center?.y ?: 0f }
        repeat(3) { if (cardY() > window.height - 48) drag(window, window.width / 2f, window.height - 20f, -200f, holdMillis = 300) }
        assertTrue(waitFor { touch("RISING STARS") })
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(activity).nextStartedActivity).setup()
        val pages = { screen.get().findViewById<ViewPager>(R.id.tickets_view_pager)?.adapter?.count ?: 0 }
        assertTrue(waitFor { pages() > 0 })
        assertEquals(2, pages())
        screen.destroy()
    }
}
