/*
 * Signs bytes with a private key looked up in the platform key store, retrying when the store
 * hands back an empty signature. sign is the entry point: it calls trySign, which gets the key
 * through getPrivateKey and runs a Signature with the algorithm named by the key. Each layer turns
 * the checked exceptions it expects into a generic error instead of throwing them. getPrivateKey
 * gets a new key store from the provider on every call.
 */
package com.dranotix.presence.signing.local

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import com.dranotix.presence.util.toBase64
import kotlinx.coroutines.delay
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

/**
 * Signs data using Android [KeyStore].
 */
internal class DeviceBindingKeyStore(private val keyStoreProvider: SystemKeyStoreProvider) : DeviceSigningLocalDataSource {

    @Suppress("TooGenericExceptionCaught")
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceSigningError> {
        try {
            // The store must be loaded before getEntry, and the alias is the key id passed through
            // toBase64. A missing alias yields a success holding null, while an entry that is not
            // a private-key entry fails the cast and lands in the ClassCastException branch.
            return keyStoreProvider.getKeyStore().apply { load(null) }
                .run { getEntry(deviceKeyId.toBase64(), null) as KeyStore.PrivateKeyEntry? }
                ?.privateKey.toSuccessResult()
        } catch (e: IOException) {
            return e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            return e.toGenericError()
        } catch (e: CertificateException) {
            return e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            return e.toGenericError()
        } catch (e: KeyStoreException) {
            return e.toGenericError()
        } catch (e: ClassCastException) {
            return e.toGenericError()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun trySign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError> {
        try {
            // A missing key (null value) becomes a generic error, and any error from getPrivateKey
            // is passed through unchanged. The exceptions caught below therefore come only from
            // the Signature calls: an unknown algorithm name, an unusable key, or a failure in
            // update or sign.
            return when (val privateKey = getPrivateKey(key.id)) {
                is BaseResult.Success -> {
                    (privateKey.value ?: return BaseResult.GenericError())
                        .let { keyStorePrivateKey ->
                            Signature.getInstance(key.signatureAlgorithmName)
                                .apply { initSign(keyStorePrivateKey) }
                                .run {
                                    update(data)
                                    sign()
                                }
                        }
                        .let { signature ->
                            DbKeyStoreSignature(signature = signature, signedData = data, key = key)
                        }.toSuccessResult()
                }
                is BaseResult.SpecificError -> privateKey
                is BaseResult.GenericError -> privateKey
                is BaseResult.NetworkError -> privateKey
            }
        } catch (e: NoSuchAlgorithmException) {
            return e.toGenericError()
        } catch (e: InvalidKeyException) {
            return e.toGenericError()
        } catch (e: SignatureException) {
            return e.toGenericError()
        }
    }

    /**
     * Signs the [data] by using the signing method specified by [DbDeviceKey.signatureAlgorithmName].
     * The [data] is signed by an [Signature] associated with [DbDeviceKey.id].
     */
    @Suppress("MagicNumber")
    override suspend fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError> {
        // Retry while the key store returns an empty signature
        for (retryCount in 0..<MAX_SIGN_RETRIES) {
            // Only an empty signature is retried; any error from trySign is returned on the first
            // attempt.
            when (val result = trySign(key, data)) {
                is BaseResult.Success -> {
                    if (result.value.signature.isNotEmpty()) return result
                    // No wait follows the last attempt: with 3 attempts and 100 ms, three empty
                    // results wait twice, about 200 ms, before falling through.
                    if (retryCount < MAX_SIGN_RETRIES - 1) delay(RETRY_DELAY_MS)
                }

                else -> return result
            }
        }
        return BaseResult.SpecificError(DeviceSigningError.EmptySignature)
    }

    companion object {
        private const val MAX_SIGN_RETRIES = 3
        private const val RETRY_DELAY_MS = 100L
    }
}
