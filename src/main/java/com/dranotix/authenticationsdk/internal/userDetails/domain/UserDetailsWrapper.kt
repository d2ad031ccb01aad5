package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Public entry point; the result is either an Error or the TMMemberInfo.
 */
interface UserDetailsWrapper {

    /**
     * Requests user details by using Apigee credentials.
     *
     * @param [configuration] Client creds to access the Apigee API.
     * @param [memberId] Unique id which is given by client
     *
     * @return a [TMMemberInfo] user details.
     */
    suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId: String
    ): Either<Error, TMMemberInfo>
}
