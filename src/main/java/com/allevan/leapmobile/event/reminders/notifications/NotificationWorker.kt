package com.allevan.leapmobile.event.reminders.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.allevan.nbaallstar.R

/**
 * Posts one schedule reminder. ConcreteScheduleRemindersService enqueues it with the text under
 * "key.title" and the schedule item's id under "key.scheduleItemId", delayed until the reminder
 * time, tagged "tag.scheduleReminders".
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Without a text there is nothing to show; the request is not retried.
        val title = inputData.getString(KEY_TITLE) ?: return Result.failure()
        val scheduleItemId = inputData.getLong(KEY_SCHEDULE_ITEM_ID, 0L)

        val manager = NotificationManagerCompat.from(applicationContext)
        // Notifications switched off (or the permission refused): the reminder is dropped.
        if (!manager.areNotificationsEnabled()) {
            return Result.success()
        }

        val channelId = applicationContext.getString(R.string.default_notification_channel_id)
        // The application creates this channel at start; a worker run by WorkManager in a fresh
        // process may come first.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, "Default", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_reminder)
            .setContentTitle(title)
            .setAutoCancel(true)

        // A tap opens the app.
        applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
            ?.let { launch ->
                launch.putExtra(KEY_SCHEDULE_ITEM_ID, scheduleItemId)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        scheduleItemId.toInt(),
                        launch,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

        // One notification per schedule item: a second reminder for the same item replaces it.
        @Suppress("MissingPermission")
        manager.notify(TAG, scheduleItemId.hashCode(), builder.build())
        return Result.success()
    }

    companion object {
        const val KEY_TITLE = "key.title"
        const val KEY_SCHEDULE_ITEM_ID = "key.scheduleItemId"
        const val TAG = "tag.scheduleReminders"
    }
}
