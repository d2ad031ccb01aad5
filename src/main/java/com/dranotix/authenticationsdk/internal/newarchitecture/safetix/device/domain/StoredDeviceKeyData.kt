package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

/**
 * What the device holds about its binding key: a key, or the mark that a recovery was tried and
 * found none (no value at all means nothing was stored or tried yet).
 */
sealed class StoredDeviceKeyData {
    data class Exists(val key: DeviceKey) : StoredDeviceKeyData()

    data object EmptyAfterRecoveryAttempt : StoredDeviceKeyData()
}
