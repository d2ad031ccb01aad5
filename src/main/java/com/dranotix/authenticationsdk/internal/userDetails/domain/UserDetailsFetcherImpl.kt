/*
 * Builds per-backend request headers from stored auth tokens and hands them to the user-details
 * repository. fetch switches to the IO dispatcher and reads token data for the host, Archtics and
 * MFX sources under the injected API key. It fails fast with an empty Error when none of the three
 * has a usable token. Otherwise it adds one HeaderData entry per non-null token, in host,
 * Archtics, MFX order, each carrying its access-token header and HMAC user id. It then returns
 * whatever the repository's fetchDetails yields.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDetailsFetcherImpl(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {
    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> {
        // Token lookups and the network fetch both run on Dispatchers.IO, so callers may invoke
        // this from the main thread.
        return withContext(Dispatchers.IO) {
            val hostTokenData = authRepository.getAuthTokenData(apiKey, AuthSource.HOST)
            val archticsTokenData = authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)
            val mfxTokenData = authRepository.getAuthTokenData(apiKey, AuthSource.MFX)

            val hostToken = hostTokenData?.accessToken
            val hostHmac = hostTokenData?.hmacUserId

            val archticsToken = archticsTokenData?.accessToken
            val archticsHmac = archticsTokenData?.hmacUserId

            val mfxToken = mfxTokenData?.accessToken
            val mfxHmac = mfxTokenData?.hmacUserId

            // The guard rejects only when all three tokens are null or blank, while the entries
            // below are added for any non-null token, so a blank host token next to a valid MFX
            // token yields two entries.
            if (hostToken.isNullOrBlank() && mfxToken.isNullOrBlank() && archticsToken.isNullOrBlank()) {
                return@withContext Either.Error(Error())
            }

            val headerData = mutableListOf<UserDetailsRepository.HeaderData>()
            if (hostToken != null) {
                headerData.add(
                    UserDetailsRepository.HeaderData(
                        backendType = UserDetailsRepository.HeaderData.BackendType.HOST,
                        headersExtra = mapOf("Access-Token-Host" to hostToken),
                        hMacId = hostHmac
                    )
                )
            }

            if (archticsToken != null) {
                val headers = hashMapOf<String, String>("Access-Token-Archtics" to archticsToken)

                // An empty memberId sends no member-id header, and the id is attached only to the
                // Archtics entry.
                if (memberId.isNotEmpty()) {
                    headers["member-id"] = memberId
                }

                headerData.add(
                    UserDetailsRepository.HeaderData(
                        backendType = UserDetailsRepository.HeaderData.BackendType.ARCHTICS,
                        headersExtra = headers,
                        hMacId = archticsHmac
                    )
                )
            }

            if (mfxToken != null) {
                headerData.add(
                    UserDetailsRepository.HeaderData(
                        backendType = UserDetailsRepository.HeaderData.BackendType.MICROFLEX,
                        headersExtra = mapOf("Access-Token-MFX" to mfxToken),
                        hMacId = mfxHmac
                    )
                )
            }

            return@withContext userDetailsRepository.fetchDetails(headerData)

        }
    }
}
