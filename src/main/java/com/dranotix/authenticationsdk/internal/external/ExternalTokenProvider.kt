package com.dranotix.authenticationsdk.internal.external

/**
 * An external token provider.
 */
interface ExternalTokenProvider {

    /**
     * Refresh the current external token.
     *
     * @param oldExternalToken old external token
     * @param success receives the new external token to be used for future API calls.
     * @param failure receives the error code and message when the refresh fails.
     */
    suspend fun refresh(oldExternalToken: String?, success: (newExternalToken: String?) -> Unit, failure: (errorCode: Int, message: String?) -> Unit)

}
