package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Fetches fresh member details from the authentication SDK, either for the remembered member or
 * for a given id.
 */
internal interface MemberDetailsUpdater {
    /** Return value can be null */
    suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo?

    /** Return value can be null */
    suspend fun updateMemberDetailsByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo?
}
