/*
 * Uses the started app's registration of CommandDialogHandler. One test shows the notification
 * settings command and polls the application's shadow for the intent it starts. The other shows an
 * unknown key and expects show itself to throw.
 */
package com.allevan.leapmobile.lorroren.commands.system

import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import dialogcommand.CommandDialogHandler
import notificationsettings.NotificationSettingsCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The started app's command executor runs a command off the caller's thread, in its own scope. */
@RunWith(RobolectricTestRunner::class)
class CommandExecutorStartTest {
    @Test
    fun aCommandShownThroughTheExecutorRuns() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val executor = AppUtils.getApp().resolve<CommandDialogHandler>()

        // The fragment is never attached to an activity; the test waits below rather than relying
        // on show blocking.
        executor.show(NotificationSettingsCommand.info, DialogFragment())

        // Polls every 20 ms for up to 10 s, because the command runs on another thread; each poll
        // removes the intent it returns.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(app).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        // started is null if nothing was started before the deadline, and the equality then fails.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started?.action)
    }

    @Test
    fun anUnknownCommandIsRefusedToTheCaller() {
        // Called only to start the app; the context itself is not used.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val executor = AppUtils.getApp().resolve<CommandDialogHandler>()
        // The refusal must come synchronously from show, not from the background run.
        assertThrows(IllegalArgumentException::class.java) {
            executor.show(CommandInfo(CommandInfo.Key("No.Such.Command")), DialogFragment())
        }
    }
}
