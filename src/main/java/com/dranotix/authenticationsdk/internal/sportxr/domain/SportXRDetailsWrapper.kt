/*
 * Fits SportXR member lookup into the UserDetailsWrapper contract by building a details component
 * on each call and delegating to its interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error as TMError
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class SportXRDetailsWrapper(
    private val builder: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {

    override suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId: String
    ): Either<TMError, TMMemberInfo> {

        // The configuration argument is not read; only memberId reaches fetch, and its Either
        // result is returned unchanged.
        return builder
            .build()
            .detailsInteractor()
            .fetch(memberId)
    }
}
