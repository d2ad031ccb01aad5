package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Mirrors MemberDetailsUpdater: refreshes member info either generally or for a specific member
 * id.
 */
interface UserInfoUpdater {
    /** Return value can be null */
    suspend fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo?

    /** Return value can be null */
    suspend fun updateUserInfoByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo?
}
