/*
 * Abstracts posting notifications, reading a notification channel by id, and checking whether
 * notifications are enabled.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel

interface NotificationGateway {

    fun notify(id: Int, notification: Notification)

    fun getNotificationChannel(channelId: String): NotificationChannel?

    fun areNotificationsEnabled(): Boolean
}
