/*
 * Drives the more-ticket-actions path under Robolectric. The SDK singleton is initialised, the
 * shadow connectivity manager reports a validated internet network, and a bare AppCompatActivity
 * hosts the module built for event EV100. A tap on the module's first button must start an
 * activity for result. That recorded intent then launches MoreTicketActionsWebView, whose loaded
 * URL is checked before its "Android" JavaScript interface is called to close the page. The
 * finally block dispatches NoneAction to MoreTicketActionsFlow after every run, pass or fail.
 */
package com.dranotix.tickets.moreticketactions

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** More ticket actions: the module's button opens the event's page in the web view; the page closes it through the JS bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreTicketActionsWebViewTest {
    @Test
    fun theModuleOpensThePageAndThePageClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Both capabilities are put on the active network, so anything that reads its capabilities
        // sees it as connected and validated.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // With this set, Robolectric throws when a started intent resolves to no declared
        // activity, instead of recording it silently.
        shadowOf(app).checkActivities(true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup(), which runs onCreate, so views inflated afterwards
            // get a Material Components theme.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val launcher = host.activityResultRegistry.register("more", ActivityResultContracts.StartActivityForResult()) {}
        try {
            // the module shown in the host's window, as the tickets screen shows it
            val module = MoreTicketActionsModule("EV100").build(host, launcher).also(host::setContentView)
            shadowOf(Looper.getMainLooper()).idle()
            touch(module.getFirstButton())

            // Takes the next intent the host started for result; if none was started it is null,
            // and the test fails here.
            val intent = shadowOf(host).nextStartedActivityForResult.intent
            val page = Robolectric.buildActivity(MoreTicketActionsWebView::class.java, intent).setup().get()
            val web = shadowOf(page.webView)
            assertEquals(intent.getStringExtra(MoreTicketActionsWebView.PARAM_URL), web.lastLoadedUrl)
            assertTrue(web.lastLoadedUrl.contains("/sso?deeplink="))
            (web.getJavascriptInterface("Android") as MoreTicketActionsJSInterface).appviewCloseWebview("")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.isFinishing)
        } finally {
            runBlocking { MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction) }
        }
    }
}
