package com.dranotix.tickets.orderupgrade

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Order upgrade: with no one signed in, the venue's upgrade page opens in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderUpgradeTest {
    @Test
    fun opensTheVenuesUpgradePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(TmxGlobalConstants.HOST_AM_TICKETMASTER + "venue42"))
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TicketsSDKSingleton.presentOrderUpgrade(activity, "venue42")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(page.action to page.data, started.action to started.data)
    }

    @Test
    fun fromTheApplicationContextItOpensInANewTask() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(TmxGlobalConstants.HOST_AM_TICKETMASTER)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        TicketsSDKSingleton.presentOrderUpgrade(app, null)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
