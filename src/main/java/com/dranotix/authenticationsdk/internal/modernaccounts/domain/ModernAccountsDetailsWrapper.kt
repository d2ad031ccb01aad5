/*
 * Fetches member details for the modern-accounts flow. On each call it builds a fresh
 * ModernAccountsDetailsComponent from the held builder and delegates to its user details fetcher
 * with the member id, returning the error-or-TMMemberInfo result unchanged.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class ModernAccountsDetailsWrapper(
    private val modernAccountsDetailsComponent: ModernAccountsDetailsComponent.Builder
) : UserDetailsWrapper {
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo> =
        modernAccountsDetailsComponent
            .build()
            .userDetailsFetcher()
            .fetch(memberId = memberId)
}
