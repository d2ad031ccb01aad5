/*
 * Runs NotificationSettingsCommand once with the application context and the notification-settings
 * IntentFactory, then reads the intent Robolectric recorded as started.
 */
package notificationsettings

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import intents.IntentFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application: the command needs only a context, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsCommandTest {

    @Test
    fun opensTheAppsNotificationSettingsAsANewTask() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val command = NotificationSettingsCommand(app, IntentFactory.notificationSettings)

        // The command gets a null argument and a bare DialogFragment; first() takes its first
        // emitted result, which has to be true.
        assertTrue(command.handle(null, DialogFragment()).first())

        // nextStartedActivity takes the intent Robolectric recorded when the command started an
        // activity.
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(app.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // An activity started from an application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag bit must be set.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("LorroRen.Notifications.Settings", NotificationSettingsCommand.info.key.name)
    }
}
