/*
 * Runs a real SNTP exchange against a local server set 90 s ahead, with the clock pointed at it
 * through two system properties. The sync result arrives both by callback and as a local
 * broadcast. The test drives delivery by idling the main looper until the callback fires or 10 s
 * pass. It then checks that both carry the same offset and that now() includes it.
 */
package com.dranotix.presence.time

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timestub.SntpServer
import java.util.Date

/**
 * The secure clock against a local time server that runs 90 s ahead: after the sync the clock
 * reads the server's time, and the completion broadcast carries the offset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalriVexClockTest {

    @After
    fun clearClockSettings() {
        // System properties outlive the test, so they are cleared to keep later clocks off the
        // local server.
        System.clearProperty(CalriVexClock.NTP_HOST_PROPERTY)
        System.clearProperty(CalriVexClock.NTP_PORT_PROPERTY)
    }

    @Test
    fun syncTakesTheServersOffset() {
        val context: Context = ApplicationProvider.getApplicationContext()
        SntpServer(90_000L).use { server ->
            System.setProperty(CalriVexClock.NTP_HOST_PROPERTY, "127.0.0.1")
            System.setProperty(CalriVexClock.NTP_PORT_PROPERTY, server.port.toString())
            var broadcastOffset: Long? = null
            LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    broadcastOffset = intent.getLongExtra(CalriVexClock.EXTRA_OFFSET, -1)
                }
            }, IntentFilter(CalriVexClock.ACTION_NTP_SYNC_COMPLETE))
            var callbackOffset: Long? = null
            val clock = CalriVexClock.getInstance(context, "time.test")

            clock.syncTime(object : CalriVexClock.Callback {
                override fun onComplete(offset: Long, now: Date) {
                    callbackOffset = offset
                }

                override fun onError() = Unit
            })
            val deadline = System.currentTimeMillis() + 10_000
            // Robolectric's main looper runs only when idled, so the loop idles it and sleeps in
            // between to give the network exchange time.
            while (callbackOffset == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // A band of one second either side of 90_000 ms leaves room for round-trip delay and
            // the server's own clock reading.
            assertTrue("offset $callbackOffset", callbackOffset!! in 89_000L..91_000L)
            assertEquals(callbackOffset, broadcastOffset)
            // Drift is measured against the system clock after the sync, so it should equal the
            // offset within the same band.
            val drift = clock.now().time - System.currentTimeMillis()
            assertTrue("drift $drift", drift in 89_000L..91_000L)
        }
    }
}
