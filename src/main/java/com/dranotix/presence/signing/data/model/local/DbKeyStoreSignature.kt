/*
 * Holds a key-store signature together with the exact bytes that were signed and the device key
 * used, so the result of a signing can be stored or checked as one value.
 */
package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.signing.local.model.DbDeviceKey

internal data class DbKeyStoreSignature(
    val signature: ByteArray,
    val signedData: ByteArray,
    val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT
) {
    // Compares array contents; format is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    /**
     * Mixes the same three fields as equals and leaves out format, so equal instances always share
     * a hash code.
     */
    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    private companion object {
        const val ASSERTION_FORMAT: Byte = 1.toByte()
    }
}
