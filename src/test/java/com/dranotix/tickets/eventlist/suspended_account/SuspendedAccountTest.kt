/*
 * Puts the stub tickets API into its suspended state and shows EventsFragment in an AppCompat
 * activity. It then reads the text of every Compose node in every window until the support e-mail
 * appears. The final assertion requires the phone number and the e-mail in one merged text, and
 * reports all the collected texts if it fails.
 */
package com.dranotix.tickets.eventlist.suspended_account

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.allevan.host.runUntil
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.eventlist.EventsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Suspended account: the events answer 403 and the events screen shows the notice with the support contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuspendedAccountTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    /**
     * Walks the view tree depth-first. At each Compose root it takes the merged semantics nodes'
     * texts, joining each node's text parts with commas, so one row's texts can be matched as a
     * single string.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEventsScreenShowsTheSupportContacts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // No browser here serves custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        // Suspends the account at the stub before the screen is created, so the screen's first
        // events request already meets the suspension.
        tickets.stub.call("POST", "/tmx-prod/v1/member/account/suspend")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.setContentView(android.widget.FrameLayout(activity))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EventsFragment()).commitNow()
        // Declared outside the loop so the assertion can report the last texts read.
        var shown = emptyList<String>()
        val windows = WindowManagerGlobal.getInstance()
        // an endless animation a screen runs keeps a frame always due
        runUntil(20) {
            // Each pass rereads every window's texts from scratch rather than adding to earlier
            // ones.
            shown = windows.viewRootNames.flatMap { texts(windows.getRootView(it)) }
            // The loop stops once any text holds the e-mail; the phone number is checked only
            // afterwards.
            shown.any { "fan.support@example.com" in it }
        }
        // Both values must sit in the same merged text, not just somewhere on screen.
        assertTrue(shown.toString(), shown.any { "+1 555 0100" in it && "fan.support@example.com" in it })
    }
}
