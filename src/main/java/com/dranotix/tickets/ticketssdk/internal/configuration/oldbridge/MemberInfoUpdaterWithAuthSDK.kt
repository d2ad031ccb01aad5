/*
 * Fetches member details through the authentication SDK and remembers the member last fetched by
 * id. updateMemberDetailsByMemberId records the id only when a result comes back.
 * updateMemberDetails later refreshes that member, or uses an empty id if none was recorded yet. A
 * 401 error on refresh throws UnauthorizedException; any other error, and any failed by-id fetch,
 * yields null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.util.UnauthorizedException

internal class MemberInfoUpdaterWithAuthSDK : MemberDetailsUpdater {
    private var lastMemberId = ""

    /** Return value can be null */
    override suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        return when (val result = authenticationSDKClient.fetchUserDetails(lastMemberId)) {
            is Either.Error -> {
                if (result.error.code == 401) {
                    throw UnauthorizedException
                }
                return null
            }

            is Either.Data -> {
                result.data
            }
        }
    }

    override suspend fun updateMemberDetailsByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo? {
        return authenticationSDKClient.fetchUserDetails(memberId)
            .getOrNull()?.also {
                lastMemberId = memberId
            }
    }

}
