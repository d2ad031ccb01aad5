/*
 * Resolves the command by its key through the app's resolve extension. It handles the command on a
 * fragment committed to a real activity, then reads the intent that activity started from
 * Robolectric's shadow.
 */
package com.allevan.leapmobile.lorroren.commands

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resolution.resolve
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-store command, as the started app registers it under its key, opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
class PresentAppStoreCommandTest {
    @Test
    fun opensTheAppsStorePage() {
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val fragment = DialogFragment()
            activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
            val command = AppUtils.getApp().resolve<ParameterizedCommandHandler>(PresentAppStoreCommand.key)

            assertTrue(runBlocking { command.handle(null, fragment).first() })
            // nextStartedActivity removes and returns the oldest recorded intent; if nothing was
            // started it is null, and reading .action fails.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            // The store URI is built from the activity's own package name.
            assertEquals("market://details?id=${activity.packageName}", started.dataString)
        }
    }
}
