/*
 * Builds the add-ons web view activity from its own newInstance intent and checks the first URL it
 * loads. It then calls its WebViewClient's onPageStarted directly to simulate navigation. A cart
 * page leaves the activity open; once a purchase event id has been reported, an order page
 * finishes the activity and starts a VIEW_EVENT intent carrying that id.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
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

/** Rokt (add-ons) web view: loads its page; an order page closes it and jumps to the event the page reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoktWebViewActivityTest {
    @Test
    fun anOrderPageClosesTheViewAndOpensThePurchasedEvent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The SDK singleton is initialised with the application before the activity is built.
        TicketsSDKSingleton.init(app)
        val intent = RoktWebViewActivity.newInstance(app, "https://addons.example/offer")
        val activity = Robolectric.buildActivity(RoktWebViewActivity::class.java, intent).setup().get()
        // Running the main looper's pending work lets the initial load happen before lastLoadedUrl
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<WebView>(R.id.tickets_add_ons_webview)
        assertEquals("https://addons.example/offer", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://addons.example/cart", null)
        assertFalse(activity.isFinishing)
        // The event id must be reported before the order page starts, because the jump intent
        // below carries this id.
        activity.onPurchaseEventId("EV100")
        client.onPageStarted(webView, "https://addons.example/orders/9", null)
        assertTrue(activity.isFinishing)
        // The jump is read from the application's shadow; "JUMPTOEVENT_search_string" holds the
        // event id.
        val jump = shadowOf(app).nextStartedActivity
        assertEquals("android.intent.action.VIEW_EVENT", jump.action)
        assertEquals("EV100", jump.getStringExtra("JUMPTOEVENT_search_string"))
    }
}
