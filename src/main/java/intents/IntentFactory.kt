package intents

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Builds the Intent that opens a screen outside the app. */
fun interface IntentFactory {
    fun createIntent(context: Context): Intent

    companion object {
        /** The system screen with this app's notification settings. */
        @JvmField
        val notificationSettings = IntentFactory { context ->
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
    }
}
