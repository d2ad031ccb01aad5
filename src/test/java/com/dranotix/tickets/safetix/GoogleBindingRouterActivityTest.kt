package com.dranotix.tickets.safetix

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet binding router receives the binding page's redirect, forwards the binding intent to the ticket screen (no redesign configured: the event tickets view) and leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleBindingRouterActivityTest {
    @Test
    fun forwardsTheBindingToTheEventTicketsScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        shadowOf(app).checkActivities(true)
        val binding = Intent(app, GoogleBindingRouterActivity::class.java).setAction("bind").putExtra("ticket_position", 2)
        val router = Robolectric.buildActivity(GoogleBindingRouterActivity::class.java, binding).setup().get()

        val forwarded = shadowOf(router).nextStartedActivity
        assertEquals("com.dranotix.tickets.event_tickets.EventTicketsView", forwarded.component!!.className)
        assertEquals("bind", forwarded.action)
        assertEquals(2, forwarded.getIntExtra("ticket_position", 0))
        assertTrue(forwarded.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(router.isFinishing)
    }

    /** The binding page's redirect back to the app (its redirect scheme, a success path with the token) reaches the router. */
    @Test
    fun theBindingRedirectReachesTheRouter() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("standin://wallet/binding/success?token=google-id"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val found = app.packageManager.resolveActivity(redirect, 0)!!.activityInfo
        assertEquals(GoogleBindingRouterActivity::class.java.name, found.name)
        assertTrue(found.exported)
    }
}
