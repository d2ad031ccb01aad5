/*
 * Drives NotificationMessagingService directly with RemoteMessage objects built from bundles, and
 * with a new token. It checks the notification manager's shadow for what was posted and
 * RegistrationClient for the stored token. Robolectric.setupService creates the service and runs
 * its onCreate, so its handlers can be called as Firebase would call them.
 */
package com.allevan.app.notification.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import com.google.firebase.messaging.RemoteMessage
import core.AppUtils
import notification.repository.RegistrationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push service: a message with a notification payload shows one; a data-only one shows none. */
@RunWith(RobolectricTestRunner::class)
class NotificationMessagingServiceTest {

    /**
     * RemoteMessage reads its notification payload from the "gcm.n." entries, so leaving them out
     * gives a data-only message. Both kinds carry the same notification_id and onTap data.
     */
    private fun message(withNotification: Boolean) = RemoteMessage(Bundle().apply {
        putString("notification_id", "n-7")
        putString("onTap", "route://home")
        if (withNotification) {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Tip-off")
            putString("gcm.n.body", "The game starts in 10 minutes")
        }
    })

    @Test
    fun aNotificationMessageIsShownAndADataOnlyOneIsNot() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message(withNotification = false))
        // Checked before the second message, so the single notification found below can only come
        // from that message.
        assertEquals(0, manager.allNotifications.size)

        service.onMessageReceived(message(withNotification = true))
        val shown = manager.allNotifications.single()
        assertEquals("Tip-off", shown.extras.getString("android.title"))
        // The tap intent must carry the message's notification_id, so a tap can be traced back to
        // its message.
        assertEquals("n-7", shadowOf(shown.contentIntent).savedIntent.getStringExtra("notification_id"))
    }

    @Test
    fun aNewTokenIsStored() {
        ApplicationProvider.getApplicationContext<Context>()
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        // The token is stored in the background, so the client is polled for up to ten seconds.
        service.onNewToken("token-2")
        val client = AppUtils.getApp().resolve<RegistrationClient>()
        val deadline = System.currentTimeMillis() + 10_000
        while (!client.hasToken && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(client.hasToken)
    }
}
