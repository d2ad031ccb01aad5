package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * A device key with an attestation (an integrity token) made for one event; the tickets SDK sends
 * the attestation with the key id.
 */
data class AttestedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttestedDeviceKey) return false
        return key == other.key && attestation.contentEquals(other.attestation)
    }

    override fun hashCode(): Int = 31 * key.hashCode() + attestation.contentHashCode()
}
