/*
 * Grants the notification permission on Robolectric's shadow application, hosts an empty
 * DialogFragment in a live FragmentActivity, and expects the app's page action handler to return
 * true for the NotificationPermission action within five seconds.
 */
package com.allevan.leapmobile.lorroren.onboarding

import android.Manifest
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.onboarding.conditions.OnboardingPageActionHandler
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction
import core.AppUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An onboarding page's notification request, handled by the app's page action handler. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPageActionsTest {
    @Test
    fun theNotificationRequestSucceedsWhenTheAppMayPostNotifications() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The assertion below depends on this grant, because the permission is already held before
        // the handler is asked for it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val handler = AppUtils.getApp().resolve<OnboardingPageActionHandler>()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val dialog = DialogFragment()
            controller.get().supportFragmentManager.beginTransaction().add(dialog, "page").commitNow()
            // Drains the main looper so the committed fragment has finished its lifecycle
            // callbacks before the handler is given it.
            shadowOf(Looper.getMainLooper()).idle()

            // runBlocking turns the suspend call into the Boolean the assertion reads, and
            // withTimeout makes a handler that never resumes fail after 5,000 ms instead of
            // hanging the run.
            assertTrue(runBlocking { withTimeout(5_000) { handler.handle(OnboardingPageAction.NotificationPermission(), dialog) } })
        }
    }
}
