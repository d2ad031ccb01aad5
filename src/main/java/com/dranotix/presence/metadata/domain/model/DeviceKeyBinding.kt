package com.dranotix.presence.metadata.domain.model

data class DeviceKeyBinding(
    val timestamp: Int,
    // Public portion of the signing key pair
    val devicePublicKey: ByteArray,
    // Signature of devicePublicKey
    val devicePublicKeySignature: ByteArray,
    // Signature made with the device's signing private key; may be null
    val deviceSignature: ByteArray?,
    // Assertion format
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyBinding

        if (timestamp != other.timestamp) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
        // Both signatures null counts as equal; exactly one null counts as unequal.
        if (deviceSignature != null) {
            if (other.deviceSignature == null) return false
            if (!deviceSignature.contentEquals(other.deviceSignature)) return false
        } else if (other.deviceSignature != null) return false
        return format == other.format
    }

    override fun hashCode(): Int {
        // Built from the same fields as equals, so equal bindings always share a hash code.
        var result = timestamp
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        // A null deviceSignature contributes 0, matching equals treating two nulls as equal.
        result = 31 * result + (deviceSignature?.contentHashCode() ?: 0)
        result = 31 * result + format
        return result
    }

    private companion object {
        const val ASSERTION_FORMAT: Byte = 0x01
    }
}
