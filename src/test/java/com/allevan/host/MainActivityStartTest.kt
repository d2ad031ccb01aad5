package com.allevan.host

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.SEND_SMS
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.Rect
import androidx.core.view.allViews
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.work.WorkManager
import app.reminders.RemindersService
import app.resolution.resolve
import com.allevan.app.MainActivity
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment
import com.allevan.nbaallstar.R
import com.squareup.picasso.Picasso
import core.AppUtils
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.signInMember
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.TmxGlobalConstants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import permissionapi.PermissionChecker
import org.robolectric.Shadows.shadowOf

/**
 * The real app creates MainActivity: the app overlay (ComposeBinder, from LorroRenAssembly) binds
 * and the root view (the activity's content view: the root NavigationFragment in its container) shows
 * the root recipe's first screen: on a first start the shipped onboarding card, and once its page
 * is completed the shipped content's tab bar, on its home tab (the widget collection).
 */
@RunWith(DeviceRunner::class)
class MainActivityStartTest {

    /** Idles the main looper until [text] shows under [root] (the content is applied off the main thread). */
    private fun waitForText(root: View, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts(root).contains(text) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(texts(root).toString(), texts(root).contains(text))
    }

    private fun tap(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
        is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun mainActivityShowsTheRootScreen() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            // The root screen shows inside the activity's content view.
            val root = activity.findViewById<View>(android.R.id.content)
            assertNotNull(root)
            // The content is applied off the main thread: the root screen comes once it is.
            passOnboarding(activity, root!!)
            assertEquals(listOf("Home", "Schedule", "Performers", "Map", "Tickets"), texts(root).takeLast(5))
        }
    }

    /** On a first start the onboarding card shows; "Later" (the skip button, no action of its own) completes the page. */
    private fun passOnboarding(activity: FragmentActivity, root: View) {
        waitForText(root, "Welcome to All-Star Weekend")
        // The card is in the root NavigationFragment's tree.
        fun find(manager: FragmentManager): Fragment? = manager.findFragmentByTag("welcome")
            ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        val card = find(activity.supportFragmentManager) as MainActionCardFragment
        card.launchAction(null)
        waitForText(root, "All-Star Weekend")
    }

    /** Tabs switch in any order: a list tab's screen leaves nothing behind that a later tab trips on. */
    @Test
    fun tabsSwitchInAnyOrder() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val root = activity.requireViewById<View>(android.R.id.content)
            passOnboarding(activity, root)
            for (tab in listOf("Performers", "Home", "Schedule", "Performers", "Schedule", "Home")) {
                assertTrue(tab, tap(root, tab))
                shadowOf(Looper.getMainLooper()).idle()
                root.requestApplyInsets()
                shadowOf(Looper.getMainLooper()).idle()
            }
            waitForText(root, "All-Star Weekend")
        }
    }

    /** After a pushed screen, a re-tap of the tab or a tab switch and back leave one screen in the tab container. */
    @Test
    fun aTabSwitchAfterAPushedScreenLeavesOneScreen() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val root = activity.requireViewById<View>(android.R.id.content)
            passOnboarding(activity, root)
            val tabBar = find(activity.supportFragmentManager, TabBarFragment::class.java)!!
            fun screens() = tabBar.childFragmentManager.fragments.filter { it.id == R.id.tabbar_fragment_container }
            fun showsList() = runUntil { ROW in texts(root) }
            fun openDetail() {
                showsList()
                assertTrue(touch(root, ROW))
                runUntil { tabBar.childFragmentManager.backStackEntryCount == 1 }
            }
            assertTrue(touch(root, "Performers"))
            openDetail()
            assertTrue(touch(root, "Performers"))
            showsList()
            assertEquals(listOf(0, 1), listOf(tabBar.childFragmentManager.backStackEntryCount, screens().size))
            openDetail()
            assertTrue(touch(root, "Map"))
            activity.onBackPressedDispatcher.onBackPressed()
            showsList()
            assertEquals(screens().toString(), 1, screens().size)
            assertEquals(2, tabBar.tabBarState?.selectedIndex)
        }
    }

    /**
     * The manifest's providers are created before the application, as on a device: the reminders
     * follow My Schedule from the start, and Picasso (the tickets' images) has its context.
     */
    @Test
    fun anItemAddedAfterTheStartGetsItsReminder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        AppUtils.getApp().resolve<RemindersService>().setReminderOffset(15)
        AppUtils.getApp().resolve<FavoritesManager<Long>>("MySchedule").addFavorite(FavoriteItem(101L))
        val deadline = System.currentTimeMillis() + 10_000
        while (WorkManager.getInstance(app).getWorkInfosByTag("tag.scheduleReminders").get().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("tag.scheduleReminders").get().size)
        assertNotNull(Picasso.get())
    }

    /** The Tickets tab, signed out, reads the shipped texts: no localization key shows. */
    @Test
    fun theTicketsTabSignedOutShowsNoRawKey() {
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        try {
            Robolectric.buildActivity(MainActivity::class.java).use { controller ->
                val activity = controller.setup().get()
                val root = activity.requireViewById<View>(android.R.id.content)
                passOnboarding(activity, root)
                assertTrue(tap(root, "Tickets"))
                waitForText(root, "Your tickets")
                assertTrue(texts(root).toString(), texts(root).none { it.startsWith("app.", ignoreCase = true) })
            }
        } finally {
            System.clearProperty("dranotix.auth.baseUrl")
        }
    }

    /**
     * As the team's club (the shipped recipe's api key, a team's at the sign-in stand-in), the Tickets tab asks the
     * member to agree to the terms of use; once a finger's touch on Agree is recorded at the tickets stand-in, which the
     * sign-in stand-in asks, tab Home and tab Tickets again do not ask again.
     */
    @Test
    fun theTermsAgreedToAreNotAskedAgain() = onTheTicketsTab { _, root, tickets ->
        assertTrue(tickets.call("GET", "/tmx-prod/v1/member/account/termsOfUse.json", headers = mapOf("Member-Id" to "a-1")).second.contains("\"accepted_version\":\"7\""))
        assertTrue(touch(root, "Home"))
        runUntil { "All-Star Weekend" in texts(root) }
        assertTrue(touch(root, "Tickets"))
        // the member is loaded again: the events screen shows its accounts, and no terms over it
        val accounts = { shownWindows().any { texts(it).any { text -> "Your accounts" in text } } }
        runUntil(30, done = accounts)
        runUntil(3, done = ::asked)
        assertTrue(accounts())
        assertFalse(asked())
    }

    /**
     * Tab Tickets, a touch on the event "All-Star Game" opens its tickets screen, which shows Send's notice at first: its
     * texts, its labelled close within the window and the notice above Send; one touch on the close dismisses it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts measured as a device does
    fun sendsNoticeShowsOnAFirstTicketsScreenAndItsCloseDismissesIt() = onTheTicketsTab { activity, root, _ ->
        // the event's card, below the tab's header, comes up into the list's sight at a finger's drag; a touch opens it
        val card = "SUN • FEB 14 • 2027, ALL-STAR GAME, Arena One - Springfield"
        val list = { Rect().also { activity.findViewById<View>(R.id.tickets_events_pager)!!.getGlobalVisibleRect(it) } }
        fun inSight() = root.allViews.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == card && it.boundsInWindow.center.y < list().bottom }
        runUntil(30) { card in texts(root) }
        repeat(4) { if (!inSight()) drag(root.rootView, list().exactCenterX(), list().bottom - 10f, -150f, holdMillis = 300); runUntil(3, done = ::inSight) }
        assertTrue(touch(root, card))
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(activity).nextStartedActivity).setup()
        val window = screen.get().window.decorView
        fun notice() = shownWindows().firstOrNull { it.findViewById<View>(R.id.tickets_btn_close) != null }
        runUntil(20) { notice() != null }
        val notice = notice()!!
        assertEquals(listOf("Send tickets", "Send your tickets to a friend by e-mail or phone."), texts(notice))
        val close = notice.findViewById<View>(R.id.tickets_btn_close)!!
        assertEquals("Close", close.contentDescription)
        // the close inside the window, with room for a finger; the notice ends above Send
        fun at(view: View) = IntArray(2).also(view::getLocationOnScreen)
        val (x, y) = at(close)
        val finger = 48 * close.resources.displayMetrics.density
        assertTrue("${close.width}x${close.height} at $x,$y", x >= 0 && y >= 0 && x + close.width <= window.width &&
            y + close.height <= window.height && close.width >= finger && close.height >= finger)
        val send = window.findViewById<View>(R.id.tickets_btn_send_tickets)!!
        assertTrue("notice ${at(notice)[1]}+${notice.height}, Send ${at(send)[1]}", at(notice)[1] + notice.height <= at(send)[1])
        touch(close)
        runUntil { notice() == null }
        assertNull(notice())
        screen.destroy()
    }

    private fun asked() = shownWindows().any { "Agree" in texts(it) }

    /**
     * Starts the app as the team's club, its member signed in before as a returning member is (the sign-in stand-in's
     * external login), the tickets stand-in recording the terms agreed to; tab Tickets asks the terms, a finger's touch
     * on Agree agrees, then [block] runs.
     */
    private fun onTheTicketsTab(block: (FragmentActivity, View, TicketsApiStubServer) -> Unit) = TicketsApiStubServer().use { tickets ->
        SignInDiscoveryStandIns.Server("-DteamKey=allstar-key", "-Ddranotix.tickets.baseUrl=${tickets.baseUrl}").use { signIn ->
            val app = RuntimeEnvironment.getApplication()
            System.setProperty("dranotix.auth.baseUrl", signIn.baseUrl + "auth/")
            System.setProperty(TmxGlobalConstants.TICKETS_BASE_URL_PROPERTY, tickets.baseUrl)
            DeviceNetwork.connect(app)
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            try {
                signInMember(app, "allstar-key", "All-Star")
                Robolectric.buildActivity(MainActivity::class.java).use { controller ->
                    val activity = controller.setup().get()
                    val root = activity.requireViewById<View>(android.R.id.content)
                    passOnboarding(activity, root)
                    assertTrue(touch(root, "Tickets"))
                    runUntil(30, done = ::asked)
                    assertTrue(shownWindows().any { touch(it, "Agree") })
                    runUntil(10) { !asked() }
                    block(activity, root, tickets)
                }
            } finally {
                System.clearProperty("dranotix.auth.baseUrl")
                System.clearProperty(TmxGlobalConstants.TICKETS_BASE_URL_PROPERTY)
            }
        }
    }

    /** The shipped Schedule tab offers its filter (the recipe's filteringInfo): the filter bar's "Kind" button. */
    @Test
    fun theScheduleTabOffersItsFilter() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val root = activity.requireViewById<View>(android.R.id.content)
            passOnboarding(activity, root)
            assertTrue(tap(root, "Schedule"))
            waitForText(root, "Kind ▾")
        }
    }

    @Test
    fun theRuntimePermissionsTheCodeRequestsCountOnceGranted() {
        // Those the location, bluetooth, reminders, web view and tickets requests name; the
        // activity's resume keeps those granted that the manifest declares.
        val requested = listOf(
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN,
            POST_NOTIFICATIONS, CAMERA, READ_CONTACTS, SEND_SMS, READ_EXTERNAL_STORAGE,
        )
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*requested.toTypedArray())
        Robolectric.buildActivity(MainActivity::class.java).use { it.setup() }
        assertEquals(requested.toSet(), PermissionChecker.grantedPermissions.value.intersect(requested.toSet()))
    }

    private companion object {
        /** The first row of the Performers tab. */
        const val ROW = "House Band, Music"
    }
}
