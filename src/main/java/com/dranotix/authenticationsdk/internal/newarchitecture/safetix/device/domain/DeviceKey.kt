package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * A device-binding key as the SDK hands it out: the id of the key pair kept in the system key
 * store and the signature algorithm it was made for.
 */
data class DeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithmName: SignatureAlgorithmName
) {
    /** The JCA name of each algorithm the keys are made for. */
    enum class SignatureAlgorithmName(val algorithmName: String) {
        SHA256withECDSA("SHA256withECDSA")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceKey) return false
        return deviceKeyId.contentEquals(other.deviceKeyId) &&
            signatureAlgorithmName == other.signatureAlgorithmName
    }

    override fun hashCode(): Int = 31 * deviceKeyId.contentHashCode() + signatureAlgorithmName.hashCode()
}
