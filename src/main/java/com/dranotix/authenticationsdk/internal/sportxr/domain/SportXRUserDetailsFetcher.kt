/*
 * Fetches member details for a SportXR login. fetch runs on Dispatchers.Default and reads the
 * stored SportXR access token for the API key. It passes the token to the user details repository
 * as one SPORTXR header entry, so the result is whatever that repository returns.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SportXRUserDetailsFetcher(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {

    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> =
        withContext(Dispatchers.Default) {
            // With no stored token data or no access token, an Either.Error with a default Error
            // is returned and the repository is never called.
            val accessToken = authRepository
                .getAuthTokenData(apiKey, AuthSource.SPORTXR)?.accessToken
                ?: return@withContext Either.Error(Error())

            // One HeaderData carries the token under "access-token-sportxr", with null as its
            // third argument.
            userDetailsRepository.fetchDetails(
                listOf(
                    UserDetailsRepository.HeaderData(
                        UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                        mapOf("access-token-sportxr" to accessToken),
                        null
                    )
                )
            )
        }
}
