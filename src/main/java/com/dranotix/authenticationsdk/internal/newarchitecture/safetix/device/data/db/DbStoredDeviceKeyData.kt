/*
 * Stored key data is either an existing DbDeviceKey or the keyless EmptyAfterRecoveryAttempt
 * marker.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

internal sealed class DbStoredDeviceKeyData {
    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()

    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
}
