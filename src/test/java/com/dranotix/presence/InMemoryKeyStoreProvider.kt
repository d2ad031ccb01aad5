package com.dranotix.presence

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Test stand-in for the device key store ("AndroidKeyStore" does not exist on the JVM): a
 * [KeyStore] type [TYPE] whose entries live in [storedKeys], kept across the fresh, unloaded
 * instances that SystemKeyStoreProvider hands out.
 */
object InMemoryKeyStoreProvider : Provider("InMemoryKeyStore", "1.0", "in-memory key store for tests") {
    const val TYPE = "InMemory"

    val storedKeys = mutableMapOf<String, Pair<PrivateKey, PublicKey>>()

    init {
        put("KeyStore.$TYPE", Spi::class.java.name)
    }

    /**
     * Security is shared by the plain and the Robolectric class loaders: the provider installed
     * last (this loader's object, with this loader's map) is the one used.
     */
    fun install() {
        if (Security.getProvider(name) !== this) {
            Security.removeProvider(name)
            Security.addProvider(this)
        }
    }

    /** A certificate that only carries the public key, enough for a PrivateKeyEntry. */
    class KeyOnlyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString(): String = "KeyOnlyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = storedKeys[alias]?.first
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            storedKeys[alias]?.let { arrayOf(KeyOnlyCertificate(it.second)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        override fun engineGetCreationDate(alias: String): Date? = if (storedKeys.containsKey(alias)) Date(0) else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            storedKeys[alias] = Pair(key as PrivateKey, chain!!.first().publicKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            storedKeys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(storedKeys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = storedKeys.containsKey(alias)
        override fun engineSize(): Int = storedKeys.size
        override fun engineIsKeyEntry(alias: String): Boolean = storedKeys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            storedKeys[alias]?.let { KeyStore.PrivateKeyEntry(it.first, arrayOf(KeyOnlyCertificate(it.second))) }
    }
}
