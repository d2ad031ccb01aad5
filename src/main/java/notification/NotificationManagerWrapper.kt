/*
 * Implements the gateway by forwarding each call unchanged to a NotificationManagerCompat built
 * once from the given context.
 */
package notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Silences the lint missing-permission warning raised by the notify call below.
 */
@SuppressLint("MissingPermission")
class NotificationManagerWrapper(context: Context) : NotificationGateway {
    private val manager = NotificationManagerCompat.from(context)

    override fun notify(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }

    override fun getNotificationChannel(channelId: String): NotificationChannel? {
        // Yields null when no channel has this id.
        return manager.getNotificationChannel(channelId)
    }

    override fun areNotificationsEnabled(): Boolean {
        return manager.areNotificationsEnabled()
    }

}
