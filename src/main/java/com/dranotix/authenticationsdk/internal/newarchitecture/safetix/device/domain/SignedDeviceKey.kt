package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * An attested key with the key's signature over its attestation; [toByteArray] gives the encoded
 * signature the tickets SDK sends.
 */
data class SignedDeviceKey(
    val key: AttestedDeviceKey,
    val signature: ByteArray
) {
    fun toByteArray(): ByteArray = signature

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignedDeviceKey) return false
        return key == other.key && signature.contentEquals(other.signature)
    }

    override fun hashCode(): Int = 31 * key.hashCode() + signature.contentHashCode()
}
