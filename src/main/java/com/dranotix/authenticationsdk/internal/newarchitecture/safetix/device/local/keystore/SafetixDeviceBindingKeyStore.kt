/*
 * Keeps device binding keys in a platform key store, addressed by the Base64 form of a device key
 * id, and offers creation, deletion, an existence check and signing as BaseResult values. Creating
 * a key runs three collaborators in a fixed order. The key pair generator writes a new key under
 * the alias, the certificate chain generator reads that alias back, and the CMS generator signs
 * the integrity token with the new private key and chain. Lookup, deletion and signing each reload
 * the store through the provider. The existence check and signing share getPrivateKey, which
 * reports a missing entry as a successful null rather than an error.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult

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
import java.util.UUID

import timber.log.Timber

internal class SafetixDeviceBindingKeyStore(
    private val cmsSignedDataGenerator: CMSSignedDataGenerator,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceBindingLocalDataSource {
    /**
     * Returns Success(null) when no entry exists for the alias, and a generic error when the store
     * fails to load or the entry cannot be read, so callers must check both the result type and
     * the value.
     */
    @Suppress("ReturnCount")
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceBindingError> {
        return try {
            val keyStore = keyStoreProvider.getKeyStore()
            // A KeyStore must be loaded before entries can be read, otherwise getEntry throws
            // KeyStoreException; no input stream or password is passed here.
            keyStore.load(null)
            // The alias is the Base64 of the id, the same encoding used when the key pair was
            // generated, so changing either side makes existing keys unreachable. A null
            // protection parameter is passed, and an entry of another kind, such as a secret key,
            // fails the cast and lands in the ClassCastException branch.
            val entry = keyStore.getEntry(
                deviceKeyId.toBase64(),
                null
            ) as KeyStore.PrivateKeyEntry?

            if (entry == null) {
                Timber.e("[EmptyAssertion] Key retrieval - entry not found in storage (storage state mismatch)")
            }

            // A missing entry becomes Success(null), not an error.
            entry?.privateKey.toSuccessResult()
        } catch (e: IOException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - I/O error accessing storage")
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - cryptographic algorithm not available")
            e.toGenericError()
        } catch (e: CertificateException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - certificate validation error")
            e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - entry cannot be recovered (may be invalidated)")
            e.toGenericError()
        } catch (e: KeyStoreException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - storage error")
            e.toGenericError()
        } catch (e: ClassCastException) {
            Timber.d(e, "[EmptyAssertion] Key retrieval failed - invalid entry type")
            e.toGenericError()
        }
    }

    /**
     * Generates a fresh id, creates the key pair for it with the challenge as attestation input,
     * then signs the integrity token as CMS data. Returns the stored key description with the
     * signed bytes. A failed chain lookup or CMS signing is passed through as its own error, a
     * null key pair becomes GenericError, and any thrown exception becomes a generic error.
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    override fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> {
        return try {
            // A new random UUID is drawn on each call, so each call targets a new alias and
            // creates a separate store entry.
            val deviceKeyId = UUID.randomUUID().fromUUID()
            val pair = keyPairGenerator(deviceKeyId, challenge, signatureAlgorithm)
            // The chain is read from the store under the alias the key pair generator just wrote,
            // so this step depends on the key having been generated first; it runs even when pair
            // is null. Error results carry no success value, so the unchecked casts below only
            // change the success type parameter and pass the error through as it is.
            when (val certificateChain = certificateChainGenerator(deviceKeyId)) {
                is BaseResult.Success -> pair?.private?.let { privateKey ->
                    when (
                        val signed = cmsSignedDataGenerator.sign(
                            integrityToken.toByteArray(),
                            privateKey,
                            signatureAlgorithm,
                            certificateChain.value
                        )
                    ) {
                        is BaseResult.Success ->
                            Pair(DbDeviceKey(deviceKeyId, signatureAlgorithm), signed.value).toSuccessResult()
                        is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError ->
                            signed as BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>
                    }
                } ?: BaseResult.GenericError() // no key pair could be generated
                is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError ->
                    certificateChain as BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>
            }
        } catch (e: Exception) {
            // Exceptions thrown by any collaborator, including runtime ones, end here as a generic
            // error.
            e.toGenericError()
        }
    }

    /**
     * Reloads the store and removes the entry under the same Base64 alias used for generation and
     * lookup; store failures are logged and returned as generic errors.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError> {
        return try {
            val keyStore = keyStoreProvider.getKeyStore()
            keyStore.load(null)
            keyStore.deleteEntry(deviceKeyId.toBase64())
            Unit.toSuccessResult()
        } catch (e: IOException) {
            Timber.d(e, "[EmptyAssertion] Key deletion failed - I/O error accessing storage")
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, "[EmptyAssertion] Key deletion failed - cryptographic algorithm not available")
            e.toGenericError()
        } catch (e: CertificateException) {
            Timber.d(e, "[EmptyAssertion] Key deletion failed - certificate validation error")
            e.toGenericError()
        } catch (e: KeyStoreException) {
            Timber.d(e, "[EmptyAssertion] Key deletion failed - storage error")
            e.toGenericError()
        }
    }

    /**
     * True only when the lookup succeeded and found an entry. A load failure, an unreadable entry
     * and a missing alias all give false, so callers cannot tell them apart.
     */
    override fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean {
        val privateKey = getPrivateKey(deviceKeyId)
        // The cast is reached only after isSuccess() is true, because && short-circuits.
        return privateKey.isSuccess() && (privateKey as BaseResult.Success).value != null
    }

    /**
     * Signs the raw data with the stored private key, using the JCA algorithm named by the key's
     * signature algorithm. Lookup errors are passed through unchanged by an unchecked cast of the
     * type parameter.
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    override fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError> {
        return try {
            when (val privateKey = getPrivateKey(key.deviceKeyId)) {
                is BaseResult.Success -> {
                    // A lookup that succeeded without an entry stops here: the return inside run
                    // leaves sign itself, not just the lambda, with GenericError.
                    val signingKey = privateKey.value ?: run {
                        Timber.e("[EmptyAssertion] Data signing failed - private key not available")
                        return BaseResult.GenericError()
                    }
                    // Signature follows the JCA order of getInstance, initSign, update with the
                    // data, then sign; calling update before initSign throws SignatureException.
                    val signature = Signature.getInstance(key.signatureAlgorithm.algorithmName)
                    signature.initSign(signingKey)
                    signature.update(data)
                    val signedData = signature.sign()

                    // The unsigned input is kept next to the signature, so the caller gets both
                    // from one result.
                    DbKeyStoreSignature(signedData, data, key).toSuccessResult()
                }
                is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError ->
                    privateKey as BaseResult<DbKeyStoreSignature, DeviceBindingError>
            }
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, "[EmptyAssertion] Data signing failed - algorithm not supported")
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            Timber.d(e, "[EmptyAssertion] Data signing failed - key is invalid or corrupted")
            e.toGenericError()
        } catch (e: SignatureException) {
            Timber.d(e, "[EmptyAssertion] Data signing failed - generation error")
            e.toGenericError()
        }
    }
}
