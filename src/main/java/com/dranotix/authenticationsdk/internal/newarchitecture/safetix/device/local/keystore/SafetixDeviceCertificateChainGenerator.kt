/*
 * Reads the certificate chain stored under a device key's Base64 alias and returns it as X.509
 * certificates, turning each store failure into a generic error.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

class SafetixDeviceCertificateChainGenerator(private val keyStoreProvider: SafetixSystemKeyStoreProvider) {
    @Suppress("TooGenericExceptionCaught")
    operator fun invoke(deviceKeyId: ByteArray): BaseResult<List<X509Certificate>, DeviceBindingError> {
        return try {
            val keyStore = keyStoreProvider.getKeyStore()
            // The store must be loaded before getCertificateChain can be called.
            keyStore.load(null)
            // A null chain, meaning there is no entry or no certificate for the alias, is rethrown
            // as KeyStoreException so it shares the catch below.
            val chain = keyStore.getCertificateChain(deviceKeyId.toBase64())
                ?: throw KeyStoreException("No certificate chain stored for the device key")
            // Certificates of any other type are dropped and the store's order is kept; the list
            // is empty if none are X.509.
            chain.filterIsInstance<X509Certificate>().toSuccessResult()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        }
    }
}
