package com.dranotix.presence.totp

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor

/**
 * Time-based one-time password (RFC 6238: HMAC-SHA1 over the count of [TIME_STEP_SECONDS] steps,
 * dynamic truncation of RFC 4226, [DIGITS] digits). The step matches the 15 s after which the
 * rotating barcode is regenerated.
 *
 * @throws InstantiationException when [key] is empty.
 */
class TOTP(private val key: ByteArray) {

    init {
        if (key.isEmpty()) throw InstantiationException("TOTP key is empty")
    }

    /**
     * The password for [time], in seconds since the epoch, or in milliseconds when [isMillis];
     * zero-padded to [DIGITS] digits.
     */
    fun generate(time: Double, isMillis: Boolean): String {
        val seconds = if (isMillis) time / 1000.0 else time
        val counter = floor(seconds / TIME_STEP_SECONDS).toLong()
        return generateForCounter(counter).toString().padStart(DIGITS, '0')
    }

    /** The password for [time] (seconds since the epoch) as a number. */
    fun generateInt(time: Long): Int = generateForCounter(time / TIME_STEP_SECONDS)

    private fun generateForCounter(counter: Long): Int {
        val message = ByteArray(8)
        var value = counter
        for (index in 7 downTo 0) {
            message[index] = (value and 0xff).toByte()
            value = value shr 8
        }
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key, ALGORITHM))
        val hash = mac.doFinal(message)
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        return binary % MODULUS
    }

    companion object {
        const val TIME_STEP_SECONDS = 15L
        const val DIGITS = 6
        private const val MODULUS = 1_000_000
        private const val ALGORITHM = "HmacSHA1"
    }
}
