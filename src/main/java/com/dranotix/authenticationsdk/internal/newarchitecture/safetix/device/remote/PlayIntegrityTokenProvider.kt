package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult

/**
 * Android implementation of [SafetixAttestationRemoteDataSource] that obtains a Play Integrity token.
 *
 * Uses the Play Integrity API via [IntegrityManagerFactory] and converts the returned
 * Task to a suspend call using [kotlin.coroutines.suspendCoroutine] with success and failure
 * listeners. Maps integrity errors to domain [DeviceBindingError.PlayIntegrityError].
 *
 * @param context Context used to create the integrity manager.
 * @constructor Creates a provider with the given [context].
 */
internal class PlayIntegrityTokenProvider(
    private val context: Context
) : SafetixAttestationRemoteDataSource {

    private companion object {
        /**
         * Cloud project number for Play Integrity.
         */
        @Deprecated("Use from configuration")
        const val CLOUD_PROJECT_NUMBER: Long = 297233611262
    }

    /**
     * Returns a Play Integrity token for the given [nonce], or an integrity error.
     *
     * Integrity library failure is converted to [DeviceBindingError.PlayIntegrityError] and returned
     * as [BaseResult.SpecificError].
     *
     * @param nonce Nonce included in the integrity token request.
     * @return [BaseResult.Success] with the token string, or [BaseResult.SpecificError] with [DeviceBindingError.PlayIntegrityError].
     */
    override suspend fun getToken(nonce: String?): BaseResult<String, DeviceBindingError> {
        return try {
            val request = IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .build()

            // A new integrity manager is created from the context on every call.
            val integrityManager = IntegrityManagerFactory.create(context)

            // await suspends until the Task completes and rethrows its failure here, so an
            // IntegrityServiceException lands in the catch below.
            val response: IntegrityTokenResponse = integrityManager.requestIntegrityToken(request).await()
            response.token().toSuccessResult()
        } catch (e: IntegrityServiceException) {
            // Only IntegrityServiceException is mapped, and its error code is kept for the caller.
            // Any other exception propagates out of getToken.
            BaseResult.SpecificError(DeviceBindingError.PlayIntegrityError(e.errorCode))
        }
    }
}
