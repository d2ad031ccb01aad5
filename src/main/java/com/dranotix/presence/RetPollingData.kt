/*
 * Holds the inputs for one polling cycle as a closed set of three variants that share a token, a
 * bitmap size and a barcode type in the sealed base. Default fixes the barcode type and carries a
 * clock function, while Encrypted and Signed carry device key bytes and take their barcode type
 * from the caller. Both byte-carrying variants replace the generated equals and hashCode with
 * content-based versions over all their fields.
 */
package com.dranotix.presence

import java.util.Date

/**
 * Each subclass overrides these properties with the same values it passes in, and only Default's
 * token may be null.
 */
sealed class RetPollingData(
    open val token: String?,
    open val bitmapWidth: Int,
    open val bitmapHeight: Int,
    open val barcodeType: BarcodeType
) {
    /**
     * Generated equality compares getCurrentTime by reference, so two instances built with
     * different lambda objects are unequal even when every other field matches.
     */
    data class Default(
        override val token: String?,
        val customerKey: String?,
        val eventKey: String?,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int,
        val getCurrentTime: () -> Date
    ) : RetPollingData(token, bitmapWidth, bitmapHeight, BarcodeType.Pdf417.Rotating.Default)

    data class Encrypted(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        override val barcodeType: BarcodeType,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int
    ) : RetPollingData(token, bitmapWidth, bitmapHeight, barcodeType) {
        /**
         * The javaClass check keeps an Encrypted from ever equalling a Signed.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Encrypted
            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (barcodeType != other.barcodeType) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            // contentEquals makes two instances holding equal key bytes in separate arrays compare
            // equal, which the generated reference comparison would not.
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            return true
        }
        /**
         * Folds the fields in the same order as equals with the multiplier 31, so equal instances
         * give equal hashes; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + barcodeType.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            return result
        }
    }

    /**
     * Adds a DeviceKey and an allowEmptyAssertion flag, which defaults to true, to the Encrypted
     * fields.
     */
    data class Signed(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val deviceKey: DeviceKey,
        override val barcodeType: BarcodeType,
        override val bitmapWidth:Int,
        override val bitmapHeight: Int,
        val allowEmptyAssertion:Boolean = true
    ) : RetPollingData(token, bitmapWidth, bitmapHeight, barcodeType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Signed
            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (barcodeType != other.barcodeType) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            // DeviceKey is compared with its own equals.
            if (deviceKey != other.deviceKey) return false
            return allowEmptyAssertion == other.allowEmptyAssertion
        }
        override fun hashCode(): Int {
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + barcodeType.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            result = 31 * result + deviceKey.hashCode()
            result = 31 * result + allowEmptyAssertion.hashCode()
            return result
        }
    }
}
