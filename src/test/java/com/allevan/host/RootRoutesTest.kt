package com.allevan.host

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.draftcontent.DraftContentManager
import app.eventdb.DatabaseProvider
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import buildinfo.BuildInfoProvider
import com.allevan.app.MainActivity
import com.allevan.app.notification.service.NotificationMessagingService
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.leapmobile.pelvalia.account.deletion.ui.AccountDeletionFragment
import com.allevan.nbaallstar.R
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.google.firebase.messaging.RemoteMessage
import core.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ota.CoreServicesStubServer

/**
 * The root layout as the app joins it (a NavigationFragment published as the root, the tab bar in
 * it): a link's screen opens over the tab bar and back closes it, a tapped notification's route
 * opens, and the draft-content passcode dialog turns draft content on with the server's code only.
 * The shipped links recipe maps kiba://sample (the sample screen), kiba://purchase (the event's
 * purchase page) and kiba://draftcontent; a first start shows the onboarding card.
 */
@RunWith(RobolectricTestRunner::class)
class RootRoutesTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, check())
    }

    private fun link(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)

    private fun MainActivity.shown() = texts(findViewById<View>(android.R.id.content)!!)

    @Test
    fun aLinkOpensItsScreenOverTheTabBarAndBackClosesIt() {
        Robolectric.buildActivity(MainActivity::class.java, link(SAMPLE)).setup().use { controller ->
            val activity = controller.get()
            waitFor("the linked screen shows") { "Opened by a link" in activity.shown() }
            assertFalse(activity.shown().toString(), START in activity.shown())

            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("back shows the start screen again") { START in activity.shown() }
            assertFalse("Opened by a link" in activity.shown())
        }
    }

    /** A link of the app's scheme in the browser reaches MainActivity; the app names its version (Home's debug info). */
    @Test
    fun aBrowsersLinkReachesTheAppWhichNamesItsVersion() {
        val browsed = Intent(Intent.ACTION_VIEW, Uri.parse(SAMPLE)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(browsed, 0)?.activityInfo?.name)
        assertEquals("1.0", AppUtils.getApp().resolve<BuildInfoProvider>().libraryVersion())
    }

    /** Links delivered to the running app open their details: the resume each runs leaves the applied content (its open event database) alone. */
    @Test
    fun linksDeliveredToTheRunningAppOpenTheirDetails() {
        Robolectric.buildActivity(MainActivity::class.java, link("kiba://performer?performerId=p1")).setup().use { controller ->
            waitFor("the first performer shows") { "Music" in controller.get().shown() }
            val databases = AppUtils.getApp().resolve<DatabaseProvider>()
            val database = runBlocking { databases.getDatabase().first() }
            controller.newIntent(link("kiba://performer?performerId=p2"))
            waitFor("the second performer shows") { "Dance" in controller.get().shown() }
            assertSame(database, runBlocking { databases.getDatabase().first() })
        }
    }

    /** The purchase link passes its event on (the links recipe's purchase route takes the link's eventId). */
    @Test
    fun thePurchaseLinkOpensTheEventItNames() {
        fun pages(manager: FragmentManager): List<PurchaseFragment> =
            manager.fragments.filterIsInstance<PurchaseFragment>() + manager.fragments.flatMap { pages(it.childFragmentManager) }
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        try {
            Robolectric.buildActivity(MainActivity::class.java, link("kiba://purchase?eventId=vvG1IZ4kQx2")).setup().use { controller ->
                fun eventId() = pages(controller.get().supportFragmentManager).singleOrNull()?.requireArguments()
                    ?.getParcelable<TMPurchaseWebsiteConfiguration>(TMPurchaseWebsiteConfiguration::class.java.name)?.eventId
                waitFor("the purchase page opens") { eventId() != null }
                assertEquals("vvG1IZ4kQx2", eventId())
            }
        } finally {
            System.clearProperty("dranotix.auth.baseUrl")
            System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        }
    }

    @Test
    fun aTappedNotificationOpensItsRoute() {
        Robolectric.setupService(NotificationMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("onTap", SAMPLE)
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Tip-off")
        }))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tapped = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(MainActivity::class.java, tapped).setup().use { controller ->
            waitFor("the notification's screen shows") { "Opened by a link" in controller.get().shown() }
        }
    }

    @Test
    fun theDraftPasscodeDialogTurnsDraftContentOnWithTheServersCodeOnly() {
        // A refused code must not end the app (an uncaught error on a background thread would).
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            CoreServicesStubServer().use { server ->
                Robolectric.buildActivity(MainActivity::class.java, link("kiba://draftcontent")).setup().use { controller ->
                    val container = AppUtils.getApp()
                    val drafts = container.resolve<DraftContentManager>()
                    fun answer(code: String) {
                        waitFor("the passcode dialog shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
                        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                        ShadowDialog.reset()
                        // The shipped Core recipe names the content server's usual port: the stand-in runs on another.
                        val core = container.resolve<CoreConfigurationSerializer>().state
                        core.value = core.value!!.copy(ota = CoreConfiguration.Ota("${server.baseUrl}ota/projects/allstar/contents"))
                        fun input(view: View): EditText? = view as? EditText
                            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
                        input(dialog.window!!.decorView)!!.setText(code)
                        touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
                    }

                    val root = RootViewState.configuration.value
                    answer("0000")
                    // The answer's content server is another one: its content applies and the start card shows in the rebuilt root.
                    waitFor("the rebuilt start screen shows") { RootViewState.configuration.value.let { it !== root && it?.isAdded == true } && START in controller.get().shown() }
                    assertNull(drafts.passcode)
                    // Still off: the link asks again (a kept passcode would turn draft content off instead).
                    controller.newIntent(link("kiba://draftcontent"))
                    answer("1234")
                    val banner = container.resolve<Localizer>().localizeOrKey("lorroRen.draft_content_banner.title")
                    waitFor("the draft content banner shows") { banner in controller.get().shown() }
                    assertEquals("1234", drafts.passcode)
                    // The banner leaves the screens their taps: the start card's "Later" shows the tab bar.
                    assertTrue(touch(controller.get().window.decorView, "Later"))
                    waitFor("the tab bar shows under the banner") { "Schedule" in controller.get().shown() }
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theAttractionPageFillsTheScreenOverTheRootAndBackClosesIt() {
        Robolectric.buildActivity(MainActivity::class.java, link("kiba://attraction")).setup().use { controller ->
            val activity = controller.get()
            fun page(manager: FragmentManager): View? = manager.fragments.firstNotNullOfOrNull {
                if (it.javaClass == ContainerFragment::class.java) it.view else page(it.childFragmentManager)
            }
            waitFor("the attraction page shows") { page(activity.supportFragmentManager)?.isLaidOut == true }
            val screens = activity.requireViewById<View>(R.id.fragment_container)
            val shown = page(activity.supportFragmentManager)!!
            assertEquals(screens.width to screens.height, shown.width to shown.height)
            // The page's toolbar shows its title, white on the dark bar.
            val toolbar = shown.requireViewById<Toolbar>(com.dranotix.prepurchase.R.id.toolbar_prepurchase)
            val title = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<TextView>().single { it.text.isNotEmpty() && it.text.toString() == toolbar.title?.toString() }
            assertTrue(title.width > 0)
            assertEquals(Color.WHITE, title.currentTextColor)

            // The page hands back on to the activity, which closes it.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("back shows the start screen again") { START in activity.shown() }
        }
    }

    @Test
    fun aPresentedScreenThatClosesItselfLeavesTheRoot() {
        Robolectric.buildActivity(MainActivity::class.java, link("kiba://permissions")).setup().use { controller ->
            val activity = controller.get()
            // "Later" on each permission card not granted; past the last one the screen closes itself.
            waitFor("the permission cards show") { "Find your way around the arena." in activity.shown() }
            assertTrue(touch(activity.window.decorView, "Later"))
            waitFor("the next card shows") { "Check in at the gate with your phone." in activity.shown() }
            assertTrue(touch(activity.window.decorView, "Later"))
            waitFor("the start screen shows again") { START in activity.shown() }
        }
    }

    /** A link to a screen that can't be built (account deletion with no attendee registered) opens nothing; the app goes on. */
    @Test
    fun aLinkToAScreenThatCantBeBuiltOpensNothing() {
        Robolectric.buildActivity(MainActivity::class.java, link("kiba://deleteAccount")).setup().use { controller ->
            controller.newIntent(link(SAMPLE))
            waitFor("the next link's screen shows") { "Opened by a link" in controller.get().shown() }
            assertNull(find(controller.get().supportFragmentManager, AccountDeletionFragment::class.java))
        }
    }

    private companion object {
        /** The shipped links recipe's sample link, its text from the link; the start screen's title. */
        const val SAMPLE = "kiba://sample?text=Opened%20by%20a%20link"
        const val START = "Welcome to All-Star Weekend"
    }
}
