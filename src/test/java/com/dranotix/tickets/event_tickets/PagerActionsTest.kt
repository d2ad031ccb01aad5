/*
 * Robolectric tests that drive the event tickets screen by touch and check what each action opens:
 * a dialog, a started activity's URL or component, or a bar that closes. Each test goes through
 * eventTickets, which signs in through the stub rule before opening the screen. It then finds its
 * control with shown, which polls the main looper until a visible, enabled view with that label
 * exists and checks that it fits its window. Dialogs are read from Robolectric's record of the
 * latest dialog, so a dialog check must come after the tap that shows it. The Orders test changes
 * the client configuration's locale and restores it in finally, so later tests see the usual
 * market.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.texts
import com.allevan.host.touch
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The event's actions the tickets API's data turns on, on its tickets screen as the events list opens it, by touch:
 * Rising Stars' fan-to-fan label (its dialog), health check (More info, its dialog's learn-more page), Sell (its resale
 * partner's page) and, in the New Zealand market, Orders (its order page); the SportsXR event's Manage tickets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagerActionsTest {
    /**
     * JUnit creates the stubbed tickets API again for each test, and the helpers below sign in and
     * open screens through it.
     */
    @get:Rule
    val tickets = TicketsApiStubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls done for up to 20 seconds and idles the paused main looper between tries, so posted
     * work and layout can run. It returns false on timeout, so the caller's assertTrue fails with
     * its message instead of hanging. For example, a condition that turns true after two idles
     * returns true after about 40 ms of sleep.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            // Idling runs the tasks queued on the main thread, and the sleep gives work on other
            // threads time to move on before the next check.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return false
    }

    /** Signs the team club's member in, opens [eventId]'s tickets screen as the events list hands the event on, runs [block] on it. */
    private fun eventTickets(eventId: String, block: (EventTicketsView) -> Unit) {
        tickets.signIn()
        tickets.eventTickets(eventId, block)
    }

    /** The shown view with [text] in [window], once it shows. */
    private fun shown(window: android.view.Window, text: String): View {
        // Queries again on each call because views may be replaced between idles. The first match
        // that is shown and laid out with a nonzero width wins.
        val find = { ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown && it.width > 0 } }
        // Calls find a second time because the non-null check alone does not keep the value. The
        // label is also the failure message.
        assertTrue(text, waitFor { find() != null && find()!!.isEnabled })
        return find()!!.also(::assertFitsTheWindow)
    }

    /** [view] lies inside its window, finger-sized (48 dp). */
    private fun assertFitsTheWindow(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val window = view.rootView
        // Converts 48 dp to pixels, so at density 2.0 the minimum is 96 px on each side.
        val min = 48 * view.resources.displayMetrics.density
        assertTrue("${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height && view.height >= min && view.width >= min)
    }

    /** The dialog shown after a tap, with [title]. */
    private fun dialogTitled(title: String): Dialog {
        // Waits for any showing dialog. The title check below confirms that it is the one
        // expected.
        assertTrue("no dialog: $title", waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        // On failure the message lists every text in the dialog, so it shows which dialog appeared
        // instead.
        assertTrue(texts(dialog.window!!.decorView).toString(), ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown })
        return dialog
    }

    @Test
    fun theFanToFanLabelOpensItsDialog() = eventTickets("EV200") { screen ->
        touch(shown(screen.window, app.getString(R.string.tickets_tickets_cannot_resale_label)))
        dialogTitled(app.getString(R.string.tickets_tickets_cannot_resale_title))
    }

    @Test
    fun theSportsXrEventsManageOpensItsPage() = eventTickets("EV400") { screen ->
        touch(shown(screen.window, app.getString(R.string.tickets_manage_tickets)))
        // Reads the intent that the screen started. The page's address travels in the
        // simple_webView_URL extra, not as the intent's data.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("https://manage.sportsxr.example/club/events/EV400", started?.getStringExtra("simple_webView_URL"))
    }

    @Test
    fun theHealthChecksMoreInfoOpensItsDialogWhoseLearnMoreOpensItsPage() = eventTickets("EV200") { screen ->
        touch(shown(screen.window, app.getString(R.string.tickets_more_info)))
        // Registered before the tap so that the VIEW intent for the learn-more page resolves to an
        // activity.
        val page = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://health.example/learn-more/EV200")) // a browser shows it
        shadowOf(app.packageManager).addResolveInfoForIntent(page, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        touch(shown(dialogTitled("Health check required").window!!, app.getString(R.string.tickets_learn_more)))
        // Checked against the application's record of started activities, comparing only the URI.
        assertEquals(page.data, shadowOf(app).nextStartedActivity?.data)
    }

    @Test
    fun sellOpensTheResalePartnersPage() = eventTickets("EV200") { screen ->
        touch(shown(screen.window, app.getString(R.string.tickets_sell_tickets)))
        // Unlike Manage, Sell carries its page as the intent's data string.
        assertEquals("https://seatgeek.example/sell/ENC-ORD2", shadowOf(screen).nextStartedActivity?.dataString)
    }

    @Test
    fun theExperienceActionBarsCancelClosesIt() = eventTickets("EV200") { screen ->
        shown(screen.window, app.getString(R.string.tickets_sell_tickets))
        // The tickets list fragment holds the pager under the child tag TicketView. The experience
        // bar is shown by calling the pager directly rather than by a tap.
        val list = screen.supportFragmentManager.fragments.first { it is EventTicketsListView }
        (list.childFragmentManager.findFragmentByTag("TicketView") as TmxTicketsPagerView).showExperienceButtonBar()
        // The bar is a dialog, so once shown it is the latest one.
        val bar = ShadowDialog.getLatestDialog()
        touch(shown(bar.window!!, app.getString(R.string.tickets_cancel)))
        assertFalse(bar.isShowing)
    }

    @Test
    fun ordersInTheNewZealandMarketOpenTheOrdersPage() {
        // The en-NZ locale is what turns Orders on here. finally puts en-US back so other tests
        // keep the default market.
        SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"locale":"en-NZ"}""")
        try {
            eventTickets("EV200") { screen ->
                touch(shown(screen.window, app.getString(R.string.tickets_orders)))
                assertEquals(TransferSellOrdersWebView::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
            }
        } finally { SignInDiscoveryStandIns.setClientConfiguration("team-key", """{"locale":"en-US"}""") }
    }
}
