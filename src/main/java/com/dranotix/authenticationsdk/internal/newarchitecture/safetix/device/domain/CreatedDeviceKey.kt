package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * A key just made during binding, with its attestation: the integrity token signed by the new
 * key in CMS form, with the key's certificate chain. Completing the binding sends both.
 */
data class CreatedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatedDeviceKey) return false
        return key == other.key && attestation.contentEquals(other.attestation)
    }

    override fun hashCode(): Int = 31 * key.hashCode() + attestation.contentHashCode()
}
