package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * What the server answers when a binding starts: the challenge the new key's attestation must
 * carry and the COSE identifier of the algorithm to make the key for.
 */
data class DeviceBindingChallenge(
    val challenge: ByteArray,
    val algorithmId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceBindingChallenge) return false
        return challenge.contentEquals(other.challenge) && algorithmId == other.algorithmId
    }

    override fun hashCode(): Int = 31 * challenge.contentHashCode() + algorithmId
}
