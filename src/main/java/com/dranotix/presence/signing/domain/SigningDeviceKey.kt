/*
 * Identifies a signing key by its raw id bytes and the algorithm name used with it; equality and
 * hashing compare the id by content, so two copies of the same id match.
 */
package com.dranotix.presence.signing.domain

internal data class SigningDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SigningDeviceKey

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
