package com.dranotix.presence.time

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The secure entry clock: the device time corrected by the offset an SNTP server gave at the
 * last [syncTime]. Rotating barcodes are made from this time, so a wrong device clock does not
 * produce codes the gates refuse.
 *
 * Each sync reports through the callback (on the main thread) and a local broadcast:
 * [ACTION_NTP_SYNC_COMPLETE] with the offset in [EXTRA_OFFSET], [ACTION_NTP_SYNC_FAIL], or
 * [ACTION_NTP_SYNC_OFFLINE] when the server cannot be reached at all.
 *
 * The system properties [NTP_HOST_PROPERTY] and [NTP_PORT_PROPERTY] replace the server (tests
 * point them at localhost).
 */
class CalriVexClock private constructor(context: Context, private val host: String) {

    interface Callback {
        fun onComplete(offset: Long, now: Date)

        fun onError()
    }

    private val appContext: Context = context.applicationContext ?: context

    /** Server time minus device time in ms; null until a sync succeeds. */
    @Volatile
    private var offset: Long? = null

    /**
     * The corrected time.
     * @throws IllegalStateException if no sync has succeeded yet
     */
    fun now(): Date {
        val current = offset ?: throw IllegalStateException("Secure entry clock is not synced")
        return Date(System.currentTimeMillis() + current)
    }

    @JvmOverloads
    fun syncTime(callback: Callback? = null) {
        executor.execute {
            var action: String
            var result: Long? = null
            try {
                result = requestOffset()
                action = ACTION_NTP_SYNC_COMPLETE
            } catch (e: UnknownHostException) {
                action = ACTION_NTP_SYNC_OFFLINE
            } catch (e: NoRouteToHostException) {
                action = ACTION_NTP_SYNC_OFFLINE
            } catch (e: Exception) {
                action = ACTION_NTP_SYNC_FAIL
            }
            if (result != null) offset = result
            val intent = Intent(action)
            if (result != null) intent.putExtra(EXTRA_OFFSET, result)
            mainHandler.post {
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
                if (result != null) callback?.onComplete(result, now()) else callback?.onError()
            }
        }
    }

    /** One SNTP (RFC 4330) exchange: offset = ((T2 - T1) + (T3 - T4)) / 2. */
    private fun requestOffset(): Long {
        val port = System.getProperty(NTP_PORT_PROPERTY)?.toIntOrNull() ?: NTP_PORT
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MILLIS
            val address = InetAddress.getByName(System.getProperty(NTP_HOST_PROPERTY) ?: host)
            socket.connect(address, port)
            val buffer = ByteArray(NTP_PACKET_SIZE)
            buffer[0] = (NTP_VERSION shl 3 or NTP_MODE_CLIENT).toByte()
            val requestTime = System.currentTimeMillis()
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size))
            val response = DatagramPacket(ByteArray(NTP_PACKET_SIZE), NTP_PACKET_SIZE)
            socket.receive(response)
            val responseTime = System.currentTimeMillis()
            val data = response.data
            val mode = data[0].toInt() and 0x7
            if (response.length < NTP_PACKET_SIZE || mode != NTP_MODE_SERVER || data[1].toInt() == 0) {
                throw IllegalStateException("Bad SNTP reply")
            }
            val receiveTime = readTimestamp(data, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimestamp(data, TRANSMIT_TIME_OFFSET)
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }
    }

    private fun readTimestamp(buffer: ByteArray, at: Int): Long {
        val seconds = read32(buffer, at)
        val fraction = read32(buffer, at + 4)
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun read32(buffer: ByteArray, at: Int): Long =
        (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (buffer[at + i].toLong() and 0xff) }

    private fun writeTimestamp(buffer: ByteArray, at: Int, millis: Long) {
        val seconds = millis / 1000 + OFFSET_1900_TO_1970
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            buffer[at + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    companion object {
        const val ACTION_NTP_SYNC_OFFLINE = "com.dranotix.presence.time.CalriVexClock.NTP_SYNC_OFFLINE"
        const val ACTION_NTP_SYNC_FAIL = "com.dranotix.presence.time.CalriVexClock.NTP_SYNC_FAIL"
        const val ACTION_NTP_SYNC_COMPLETE = "com.dranotix.presence.time.CalriVexClock.NTP_SYNC_COMPLETE"
        const val EXTRA_OFFSET = "com.dranotix.presence.time.CalriVexClock.Offset"

        const val NTP_HOST_PROPERTY = "dranotix.presence.ntpHost"
        const val NTP_PORT_PROPERTY = "dranotix.presence.ntpPort"
        const val DEFAULT_NTP_HOST = "pool.ntp.org"

        private const val NTP_PORT = 123
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_VERSION = 3
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_MODE_SERVER = 4
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
        private const val TIMEOUT_MILLIS = 5000
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        private val executor = Executors.newSingleThreadExecutor { Thread(it, "CalriVexClock").apply { isDaemon = true } }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val instances = ConcurrentHashMap<String, CalriVexClock>()

        /** One clock per server, shared by every caller. */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context, host: String = DEFAULT_NTP_HOST): CalriVexClock =
            instances.getOrPut(host) { CalriVexClock(context, host) }
    }
}
