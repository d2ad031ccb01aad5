/*
 * Holds a device key as a raw key id plus a DbSignatureAlgorithm and converts it to and from the
 * domain DeviceKey, mapping the algorithm through its name. Equality and hashing are written by
 * hand because a data class would otherwise compare the ByteArray id by reference.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

internal data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: DbSignatureAlgorithm
) {
    fun toDeviceKey(): DeviceKey = DeviceKey(
        deviceKeyId = deviceKeyId,
        signatureAlgorithmName = signatureAlgorithm.toName()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        // contentEquals compares bytes, so two instances built from separate arrays with the same
        // id bytes are equal.
        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        if (signatureAlgorithm != other.signatureAlgorithm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        return result
    }

    companion object {
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey =
            DbDeviceKey(
                deviceKeyId = deviceKey.deviceKeyId,
                signatureAlgorithm = DbSignatureAlgorithm.fromName(deviceKey.signatureAlgorithmName)
            )
    }
}
