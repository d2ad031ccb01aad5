/*
 * Creates key store instances of the type named at construction; callers still have to load each
 * one.
 */
package com.dranotix.presence.signing.local

import java.security.KeyStore
import java.security.KeyStoreException

internal class SystemKeyStoreProvider(
    private val storeName: String
) {
    val keyStoreName: String
        get() = storeName

    @Throws(KeyStoreException::class)
    fun getKeyStore(): KeyStore = KeyStore.getInstance(keyStoreName)
}
