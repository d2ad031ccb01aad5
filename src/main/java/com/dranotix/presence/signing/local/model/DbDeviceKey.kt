package com.dranotix.presence.signing.local.model

/**
 * A device key as the key store knows it: its id (the Base64 of which is the key store alias) and
 * the name of its [java.security.Signature] algorithm. Arrays are compared by content.
 */
internal data class DbDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
