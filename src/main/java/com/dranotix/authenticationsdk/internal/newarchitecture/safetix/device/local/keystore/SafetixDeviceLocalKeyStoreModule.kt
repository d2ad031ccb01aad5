package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

/**
 * Provides the system key store the device-binding keys live in.
 */
internal class SafetixDeviceLocalKeyStoreModule {
    fun safetixSystemKeyStoreProvider(): SafetixSystemKeyStoreProvider =
        SafetixSystemKeyStoreProvider(ANDROID_KEY_STORE)

    companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
