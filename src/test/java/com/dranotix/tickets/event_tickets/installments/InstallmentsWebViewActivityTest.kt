/*
 * Drives the installments web-view screen under Robolectric. The intent from newInstance carries
 * the plan URL, which the activity's WebView loads. The JavaScript bridge registered as "Android"
 * ends the activity when the page calls its close method. The JSON passed to that call fills the
 * result intent: its ticketStateUpdated flag and toastMessage come back under the activity's two
 * extra keys.
 */
package com.dranotix.tickets.event_tickets.installments

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewJSInterface
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Installments: the screen opens the plan page, and the page's close call ends it with the page's ticket-update flag and message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallmentsWebViewActivityTest {

    /**
     * Searches depth-first for a WebView, returning the view itself if it is one, else the first
     * match among its children in order, or null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun thePagesCloseCallReturnsItsFlagAndMessage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val intent = InstallmentsWebViewActivity.newInstance(app, "https://installments.example/plan")
        val activity = Robolectric.buildActivity(InstallmentsWebViewActivity::class.java, intent).setup().get()
        // Runs the main looper's posted work so the page load has happened before the URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.window.decorView.webView()!!
        assertEquals("https://installments.example/plan", shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as InstallmentsWebViewJSInterface
        bridge.appviewCloseWebview("""{"ticketStateUpdated":false,"toastMessage":"Plan updated"}""")

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        // The default is true, so this passes only when the extra is present and set to false.
        assertFalse(result.getBooleanExtra(InstallmentsWebViewActivity.SHOULD_UPDATE_TICKETS_EXTRA_KEY, true))
        assertEquals("Plan updated", result.getStringExtra(InstallmentsWebViewActivity.TOAST_MESSAGE_EXTRA_KEY))
    }
}
