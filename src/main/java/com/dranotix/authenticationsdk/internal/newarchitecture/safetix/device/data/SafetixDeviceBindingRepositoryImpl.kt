/*
 * Every step returns a BaseResult and hands any error from its data source back unchanged, so
 * callers see the original SpecificError, GenericError or NetworkError. Binding runs start, then
 * create, then complete. Start yields the challenge and COSE id that create needs, and create
 * yields the key and attestation that complete sends. attestDeviceKey then signDeviceKey serve a
 * key that is already bound. Server calls get fresh headers on each call. Both nonces are the
 * SHA-256 of key material followed by the event id bytes, base64url-encoded.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.CreatedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceBindingChallenge
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.parameter.parametersOf

/**
 * The binding steps over the binding server (start, complete), the system key store (make and
 * sign with keys) and the integrity service (attestations). A key made here is stored as the
 * device's key once the server has completed its binding.
 */
internal class SafetixDeviceBindingRepositoryImpl(
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource
) : SafetixDeviceBindingRepository {

    /**
     * A new HeadersBuilder is taken from the global Koin context on each call rather than
     * injected. Its parameters must follow the order the module's factory declares: app id, api
     * key, app name.
     */
    private fun headers(authToken: String, appId: String, appName: String, apiKey: String, source: AuthSource) =
        AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }.build(source.name, "", authSourceToToken = Pair(source, authToken))

    override suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceBindingChallenge, DeviceBindingError> {
        // Only success continues; each error case returns the data source's result as it is.
        val response = when (val result = deviceBindingRemoteDataSource.startDeviceBinding(
            headers(authToken, appId, appName, apiKey, source),
            StartDeviceBindingRequest(appId = appId)
        )) {
            is BaseResult.Success -> result.value
            is BaseResult.SpecificError -> return result
            is BaseResult.GenericError -> return result
            is BaseResult.NetworkError -> return result
        }
        // The first offered algorithm this device can make keys for.
        val algorithm = response.options.pubKeyCredParams.firstOrNull {
            // The server's order wins: if the options list an algorithm this device cannot map,
            // followed by one it can, the second is picked. An empty list, or one with no mappable
            // entry, gives UnsupportedAlgorithm.
            DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(it.alg) != null
        } ?: return BaseResult.SpecificError(DeviceBindingError.UnsupportedAlgorithm)
        // A challenge that does not decode as base64url ends the step with a GenericError before
        // any key work.
        val challenge = response.options.challenge.fromBase64Url()
            ?: return BaseResult.GenericError("challenge is not base64url")
        // The server's COSE id is returned rather than the local enum, so createDeviceKey maps it
        // again.
        return DeviceBindingChallenge(challenge, algorithm.alg).toSuccessResult()
    }

    override suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String
    ): BaseResult<CreatedDeviceKey, DeviceBindingError> {
        // Re-checking here means an id that did not come from startDeviceBinding fails before the
        // integrity service is called.
        val algorithm = DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(algorithmId)
            ?: return BaseResult.SpecificError(DeviceBindingError.UnsupportedAlgorithm)
        // The nonce is SHA-256 over the challenge bytes followed by the event id's bytes, then
        // base64url text. For a 32-byte challenge and event id "E1", 34 bytes are hashed into a
        // 32-byte digest. The token is thus requested for this challenge and event together.
        val nonce = (challenge + eventId.toByteArray()).sha256().toBase64Url()
        // The integrity token is fetched first; if that fails, no key is made in the key store.
        val integrityToken = when (val token = attestationRemoteDataSource.getToken(nonce)) {
            is BaseResult.Success -> token.value
            is BaseResult.SpecificError -> return token
            is BaseResult.GenericError -> return token
            is BaseResult.NetworkError -> return token
        }
        // The pair's first value becomes the DeviceKey and its second the attestation. Nothing is
        // stored yet; storing waits for completeDeviceBinding.
        return when (val created = deviceBindingLocalDataSource.createDeviceKey(challenge, algorithm, integrityToken)) {
            is BaseResult.Success ->
                CreatedDeviceKey(created.value.first.toDeviceKey(), created.value.second).toSuccessResult()
            is BaseResult.SpecificError -> created
            is BaseResult.GenericError -> created
            is BaseResult.NetworkError -> created
        }
    }

    override suspend fun completeDeviceBinding(
        authToken: String,
        deviceKey: CreatedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> {
        // The key id and attestation go to the server as base64url text.
        val result = deviceBindingRemoteDataSource.completeDeviceBinding(
            headers(authToken, appId, appName, apiKey, source),
            CompleteDeviceBindingRequest(
                deviceKeyId = deviceKey.key.deviceKeyId.toBase64Url(),
                attestation = deviceKey.attestation.toBase64Url()
            )
        )
        // Only a key the server has bound becomes the device's key.
        if (result is BaseResult.Success) {
            // On any error, the local key data is left untouched.
            deviceKeyLocalDataSource.storeDeviceKeyData(
                DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(deviceKey.key))
            )
        }
        return result
    }

    override suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        token: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // Same nonce construction as createDeviceKey, with the key id in place of the challenge.
        val nonce = (key.deviceKeyId + eventId.toByteArray()).sha256().toBase64Url()
        // The token text's bytes become the attestation that signDeviceKey signs.
        return when (val attestation = attestationRemoteDataSource.getToken(nonce)) {
            is BaseResult.Success -> AttestedDeviceKey(key, attestation.value.toByteArray()).toSuccessResult()
            is BaseResult.SpecificError -> attestation
            is BaseResult.GenericError -> attestation
            is BaseResult.NetworkError -> attestation
        }
    }

    /**
     * Signing is local and synchronous. The key is converted back to its stored form, and the
     * signer's output is turned into bytes for the SignedDeviceKey.
     */
    override fun signDeviceKey(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        when (val signed = deviceBindingLocalDataSource.sign(DbDeviceKey.fromDeviceKey(key.key), key.attestation)) {
            is BaseResult.Success -> SignedDeviceKey(key, signed.value.toByteArray()).toSuccessResult()
            is BaseResult.SpecificError -> signed
            is BaseResult.GenericError -> signed
            is BaseResult.NetworkError -> signed
        }
}
