/*
 * Keeps a local record of the device key in use and rebuilds it from the server when needed.
 * Recovery fetches the server's registered keys using auth headers. It picks the first key whose
 * private key exists in device storage, then stores either that key or an
 * EmptyAfterRecoveryAttempt marker through the key-data local source. Reads and deletes use the
 * same local source and map database types to domain types. Deletion also removes the private key
 * from the binding local source before clearing the record. The methods that return a result pass
 * failed data-source results back unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Implementation of [SafetixDeviceKeyRepository] that manages device key storage and recovery.
 *
 * This repository orchestrates between local storage and remote recovery mechanisms
 */
internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource
) : SafetixDeviceKeyRepository {
    /**
     * Attempts to recover a valid device key by checking locally available private keys
     * against those registered on the server.
     */
    override suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Headers come from Koin, which receives appId, apiKey and appName as parameters; build
        // gets the source name and the source paired with its auth token.
        val headers = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }.build(
            source.name,
            "",
            authSourceToToken = Pair(source, authToken)
        )

        // Any failed fetch returns at once, before anything is stored, so the previously stored
        // key data stays as it was.
        val response = when (val keysResult = deviceBindingRemoteDataSource.getDeviceKeys(headers)) {
            is BaseResult.Success -> keysResult.value
            is BaseResult.SpecificError -> return keysResult
            is BaseResult.GenericError -> return keysResult
            is BaseResult.NetworkError -> return keysResult
        }

        // The server's list order decides which match wins. An id that does not decode as
        // base64url gives null, and null == true is false, so that key counts as no match.
        val keyWithBinding = response.keys.firstOrNull { key ->
            key.deviceKeyId.fromBase64Url()?.let { deviceKeyId ->
                deviceBindingLocalDataSource.doesPrivateKeyExist(deviceKeyId)
            } == true
        }

        // There are three outcomes. A match with pubKeyCredParams is stored, or replaced by the
        // marker if its data is unusable. No match at all stores the marker. A match without
        // pubKeyCredParams reaches the else branch, which returns null and leaves local storage
        // untouched.
        return when {
            keyWithBinding != null && keyWithBinding.pubKeyCredParams != null -> {
                val keyIdBytes = keyWithBinding.deviceKeyId.fromBase64Url()
                // This yields null when the server's COSE algorithm identifier has no
                // DbSignatureAlgorithm counterpart. That null sends the match to the marker branch
                // below.
                val algorithm = DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(
                    keyWithBinding.pubKeyCredParams.alg
                )

                // A key is built only when the id decodes and the algorithm is recognised; if
                // either fails, no partial key is stored.
                if (keyIdBytes != null && algorithm != null) {
                    val deviceKey = DbDeviceKey(
                        deviceKeyId = keyIdBytes,
                        signatureAlgorithm = algorithm
                    )

                    // The key is persisted before it is returned, so a later
                    // getStoredDeviceKeyData returns Exists without another network call.
                    deviceKeyLocalDataSource.storeDeviceKeyData(
                        DbStoredDeviceKeyData.Exists(deviceKey)
                    )

                    deviceKey.toDeviceKey().toSuccessResult()
                } else {
                    Timber.e("[EmptyAssertion] Device key recovery failed - invalid key data received from server")
                    // The marker records that recovery ran and found nothing usable. It differs
                    // from a null record, which getStoredDeviceKeyData reports as null.
                    deviceKeyLocalDataSource.storeDeviceKeyData(
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    )
                    null.toSuccessResult()
                }
            }

            keyWithBinding == null -> {
                // This branch also covers an empty key list from the server.
                Timber.e("[EmptyAssertion] Device key recovery failed - no matching private key found in device storage")
                deviceKeyLocalDataSource.storeDeviceKeyData(
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                )

                null.toSuccessResult()
            }

            else -> null.toSuccessResult()

        }
    }

    /**
     * Retrieves the stored device key data from local storage.
     */
    override suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError> {
        // The database variants map one-to-one onto the domain variants, a null value stays a null
        // success, and errors pass through with their type kept.
        return when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> BaseResult.Success(
                when (val storedData = result.value) {
                    is DbStoredDeviceKeyData.Exists -> StoredDeviceKeyData.Exists(storedData.dbDeviceKey.toDeviceKey())
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    null -> null
                }
            )
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    /**
     * Deletes the stored device key data and its associated private key, if a device key is stored.
     */
    override suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        // The record is read first because its key id is needed to delete the private key; a read
        // failure ends the call before anything is deleted.
        val storedData = when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> result.value
            is BaseResult.SpecificError -> return result
            is BaseResult.GenericError -> return result
            is BaseResult.NetworkError -> return result
        }

        return when (storedData) {
            is DbStoredDeviceKeyData.Exists -> {
                // The private key is deleted first. The record is cleared only after that
                // succeeds, and the result of clearing it becomes the method's result. If the
                // private-key deletion fails, the record still refers to the key.
                when (val deleteResult = deviceBindingLocalDataSource.deleteDeviceKey(storedData.dbDeviceKey.deviceKeyId)) {
                    is BaseResult.Success -> deviceKeyLocalDataSource.deleteDeviceKeyData()
                    is BaseResult.SpecificError -> deleteResult
                    is BaseResult.GenericError -> deleteResult
                    is BaseResult.NetworkError -> deleteResult
                }
            }
            // Here the marker is not cleared; the call reports success and leaves the marker in
            // storage.
            DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> Unit.toSuccessResult()
            null -> Unit.toSuccessResult()
        }
    }

    /**
     * Stores the provided device key data to local storage.
     *
     * @param data [StoredDeviceKeyData] representing the current key state to be stored.
     */
    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        // This when is exhaustive over the domain variants, so a new variant needs a branch here
        // as well as in getStoredDeviceKeyData.
        val dataToStore = when (data) {
            StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
            is StoredDeviceKeyData.Exists -> DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(data.key))
        }

        // This overwrites whatever record is stored, including an earlier marker or key.
        deviceKeyLocalDataSource.storeDeviceKeyData(
            data = dataToStore
        )
    }
}
