/*
 * Wraps a signature made with a device key, together with the data it covers and the key used, and
 * serialises it to CBOR through Jackson. The JsonIgnore fields are left out of the encoding, so
 * the bytes hold only signature and format.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper

internal data class DbKeyStoreSignature(
    val signature: ByteArray,
    @field:JsonIgnore val signedData: ByteArray,
    @field:JsonIgnore val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT
)
{
    /**
     * A new CBORMapper is built on every call.
     */
    fun toByteArray(): ByteArray = CBORMapper().writeValueAsBytes(this)

    // format is not part of equality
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
     * Combines the same three fields equals compares, with content hashes for the arrays, so equal
     * signatures hash alike.
     */
    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    private companion object {
        /** Default assertion format version. */
        const val ASSERTION_FORMAT: Byte = 1
    }
}
