/*
 * Supplies a KeyStore instance and its type name, both taken from the one store name given at
 * construction.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore

class SafetixSystemKeyStoreProvider(private val storeName: String) {
    fun getKeyStore(): KeyStore = KeyStore.getInstance(getKeyStoreName())
    fun getKeyStoreName(): String = storeName
}
