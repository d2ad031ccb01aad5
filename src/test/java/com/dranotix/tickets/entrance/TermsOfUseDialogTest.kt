/*
 * Runs TermsOfUseDialogFragment against a TicketsApiStubServer, with the SDK's base URL and path
 * redirected to that server for the length of the test. The test waits for the terms to load, lays
 * out the frame to check that the terms area has height and that each button label fits on one
 * line, taps agree, then polls the server until it reports the accepted version. The two global
 * URL settings are restored in a finally block.
 */
package com.dranotix.tickets.entrance

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.layOutFrame
import com.allevan.host.touch
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Entrance terms of use: the dialog loads the terms into an area that shows, its buttons read on one line, and agreeing accepts the loaded version at the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsOfUseDialogTest {
    /**
     * Polls for up to 20 s, idling the main looper and sleeping 20 ms each round so that
     * background network work can post its result. It returns the last check instead of asserting,
     * so each caller adds its own message.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return check()
    }

    /**
     * Native graphics mode measures text as a device would, which lineCount needs in order to mean
     * anything.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, on the default 320x470 screen
    fun agreeingAcceptsTheLoadedVersion() = TicketsApiStubServer().use { stub ->
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        // The old values are kept so that the finally block can put them back for later tests.
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val dialog = TermsOfUseDialogFragment.newInstance()
            dialog.show(activity.supportFragmentManager, null)
            // Runs the show transaction now, so that requireView has a view to return below.
            activity.supportFragmentManager.executePendingTransactions()
            // Each accept adds one. A reject sets -100, so any rejection leaves the final check
            // failing.
            var accepted = 0
            dialog.setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
                override fun onTermsAccepted() { accepted++ }
                override fun onTermsRejected() { accepted = -100 }
            })
            val agree = dialog.requireView().findViewById<Button>(R.id.tickets_agree_btn)!!
            // The agree button turns on only once the terms have loaded.
            assertTrue("terms loaded", waitFor { agree.isEnabled })
            val disagree = dialog.requireView().findViewById<Button>(R.id.tickets_disagree_btn)!!
            // The parent of the terms view is checked, because that container is the area that
            // must have height.
            val terms = dialog.requireView().findViewById<View>(R.id.tickets_terms_text_w_v)!!.parent as View
            layOutFrame()
            assertTrue("terms shown, labels whole", terms.height > 0 && agree.lineCount == 1 && disagree.lineCount == 1)
            touch(agree)
            // Succeeds once the server's terms-of-use record holds accepted_version 7.
            assertTrue(waitFor { stub.call("GET", "/tmx-prod/v1/member/account/termsOfUse.json").second.contains("\"accepted_version\":\"7\"") })
            assertTrue(accepted > 0)
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
