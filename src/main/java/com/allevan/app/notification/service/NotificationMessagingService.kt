/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message with a notification payload
 * becomes a system notification that opens MainActivity, carrying the message's "onTap" and
 * "notification_id" data as extras. Each token refresh stores and fetches the new token through
 * the RegistrationClient on the shared "singleThreadScope" scope. It then attaches a
 * BuildInfoReporter to the RemoteStateSink. Send errors are logged with their exception.
 */
package com.allevan.app.notification.service

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import buildinfo.BuildInfoProvider
import callbacks.BuildInfoReporter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.allevan.app.MainActivity
import com.allevan.nbaallstar.R
import bridge.CoroutineBridge.unwrap
import core.AppUtils.getApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.debug
import logging.logError
import notification.repository.RegistrationClient
import container.api.ArgsBundle
import remotestate.RemoteStateSink

class NotificationMessagingService : FirebaseMessagingService() {

    // The container is fetched on construction, the service itself on first use.
    private val buildInfoProvider: BuildInfoProvider by getApp().let { container ->
        lazy { unwrap(container.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle())) as BuildInfoProvider }
    }
    private val scope: CoroutineScope by getApp().let { container ->
        lazy { unwrap(container.resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        getApp().logger.debug("Notification Message received")
        // Data-only messages have no notification payload and show nothing.
        if (message.notification != null) {
            val notificationTitle = message.notification?.title
            val notificationBody = message.notification?.body
            // Either data value may be missing; it is then null and left out of the extras below.
            val notificationID = message.data["notification_id"]
            val onTap = message.data["onTap"]
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
            // NotificationManagerCompat comes from the application context, not from the service.
            val mNotificationManager = NotificationManagerCompat.from(applicationContext)
            val data = Bundle()
            onTap?.let { data.putString("onTap", onTap) }
            notificationID?.let { data.putString("notification_id", notificationID) }
            // Tapping the notification starts MainActivity with ACTION_MAIN and the collected
            // extras.
            val action = Intent(this, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                putExtras(data)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
            // notification, so its extras are replaced by those of the latest message.
            // FLAG_IMMUTABLE keeps other apps from changing the intent.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                action,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            builder.setContentIntent(pendingIntent)

            // The fixed id 0 makes each new notification replace the one already shown, not add
            // another.
            mNotificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(newToken: String) {
        val logger = getApp().logger
        logger.debug("Refreshed Firebase FCM token")

        // Resolved on each token refresh rather than cached like the fields above.
        val notificationRepository = unwrap(getApp().resolveInstance(RegistrationClient::class, Unit, ArgsBundle())) as RegistrationClient

        // Both calls run in one coroutine, so the token is stored before fetchToken is called with
        // it.
        scope.launch {
            notificationRepository.storeToken(newToken)
            notificationRepository.fetchToken(newToken)
        }

        val remoteStateSink = unwrap(getApp().resolveInstance(RemoteStateSink::class, Unit, ArgsBundle())) as RemoteStateSink
        // A new reporter is attached to the sink on every token refresh.
        BuildInfoReporter(buildInfoProvider).attachTo(remoteStateSink)
    }

    override fun onSendError(message: String, exception: Exception) {
        getApp().logger.logError("Error $message happened: $exception", exception)
    }

    companion object
}
