/*
 * Groups a DeviceKey with the device public key bytes and their signature bytes. equals and
 * hashCode are overridden so that both arrays count by content rather than by reference.
 */
package com.dranotix.presence

data class DeviceSigningInitialInfo(
    val deviceKey: DeviceKey,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray,
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSigningInitialInfo

        if (deviceKey != other.deviceKey) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKey.hashCode()
        // Each step multiplies by 31 before adding, so swapping the two arrays usually changes the
        // hash.
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        return result
    }
}
