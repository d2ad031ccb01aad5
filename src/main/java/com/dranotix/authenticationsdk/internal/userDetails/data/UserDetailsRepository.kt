/*
 * Fetches member account details from one or more backends and merges them into a single
 * TMMemberInfo. fetchDetails walks the HeaderData list in order and calls fetchFromNetwork once
 * per entry. fetchFromNetwork builds the request headers through HeadersBuilder, calls the
 * Retrofit Service and saves any session SID/BID response headers to UserDetailsLocalRepository.
 * fetchDetails then keeps only the member section belonging to each entry's backend and stores a
 * global user id. Because the calls run one after another, later entries overwrite the shared
 * sportXRMember and the stored GLOBAl_USER_ID.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import kotlin.coroutines.cancellation.CancellationException

internal interface UserDetailsRepository {

    suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo>

    /**
     * Describes one backend request; hMacId is copied onto the member returned for that backend.
     */
    data class HeaderData (val backendType: BackendType,
                           val headersExtra: Map<String, String>,
                           val hMacId: String?
    ) {
        enum class BackendType { HOST, ARCHTICS, MICROFLEX, SPORTXR }
    }

    /**
     * Returns the raw Response so callers can check the status code and read response headers as
     * well as the body.
     */
    interface Service {
        @GET("member/account/details.json")
        suspend fun fetchDetails(@HeaderMap headers: Map<String, String>): Response<TMMemberInfo>
    }
    class UserDetailsRepoImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ): UserDetailsRepository
    {

        private suspend fun fetchFromNetwork(headerData: HeaderData) : Either<Error, TMMemberInfo> {
            // Three client headers are removed after building, and the extras are added last, so
            // an extra with the same key replaces a built value or restores a removed one.
            val memberObj = headersBuilder.build(headerData.backendType.name, "", "", "", "", "UserDetailsRepository.UserDetailsRepoImpl").apply {
                remove("x-tmx-client-id");
                remove("x-tmx-placement-id");
                remove("x-tmx-integrator-id");
                putAll(headerData.headersExtra)
            }.let { service.fetchDetails(it) }

            // Only 401 gets its own error; for other failing codes Retrofit's body() is null,
            // which falls through to the generic Error below.
            if (memberObj.code() == 401) {
                return Either.Error(Error(401,"Unauthorized"))
            }

            val memberInfoObj = memberObj.body()

            if (memberInfoObj != null) {
                //save sid and bid to local repo
                val sid = memberObj.headers()["X-TM-SESSION-SID"]
                val bid = memberObj.headers()["X-TM-SESSION-BID"]
                // Each value is saved only when its header is present, so a missing header leaves
                // any earlier stored value in place.
                if (sid != null) {
                    userDetailsLocalRepository.save("USER_DETAILS_SID", sid)
                }
                if (bid != null) {
                    userDetailsLocalRepository.save("USER_DETAILS_BID", bid)
                }
                return Either.Data(memberInfoObj)
            }
            return Either.Error(Error())
        }

        override suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo> {
            // Any exception from any fetch, other than cancellation, discards all results and
            // returns a generic Error.
            // Failed but non-throwing fetches, 401 included, only leave that backend's member
            // null, so the result is otherwise always Data.
            return kotlin.runCatching<Either<Error, TMMemberInfo>> {
                var hostMember: TMMemberInfo.HostMember? = null
                var archticsMember: TMMemberInfo.ArchticsMember? = null
                var sportXRMember: TMMemberInfo.SportXRMember? = null
                var mfxMember: TMMemberInfo.MfxMember? = null

                // Results are applied in list order. For [HOST, SPORTXR], if the SPORTXR response
                // has no sportXRMember, the merged sportXRMember ends up null even when HOST
                // supplied one.
                for (header in headers) {
                    val memberInfoResult = fetchFromNetwork(header)
                    val memberInfo = memberInfoResult.getOrNull()

                    when (header.backendType) {
                        HeaderData.BackendType.ARCHTICS -> {
                            if(memberInfo != null){
                                // The safe-call toString yields the text "null" when the section
                                // is absent, and that text is what gets stored.
                                archticsMember = memberInfo.archticsMember?.copy(hmacId = header.hMacId)
                                sportXRMember = memberInfo.sportXRMember
                                userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    archticsMember?.globalUserId.toString()
                                )
                            }
                        }
                        HeaderData.BackendType.HOST -> {
                            if(memberInfo != null){
                                hostMember = memberInfo.hostMember?.copy(hmacId = header.hMacId)
                                sportXRMember = memberInfo.sportXRMember
                                userDetailsLocalRepository.save("GLOBAl_USER_ID",
                                    hostMember?.globalUserId.toString()
                                )
                            }
                        }
                        HeaderData.BackendType.MICROFLEX -> {
                            if(memberInfo != null){
                                mfxMember = memberInfo.mfxMember?.copy(hmacUserId = header.hMacId)
                                sportXRMember = memberInfo.sportXRMember
                                userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    mfxMember?.globalUserId.toString()
                                )
                            }
                        }

                        // SPORTXR results only fill sportXRMember and store no global user id.
                        HeaderData.BackendType.SPORTXR -> {
                            if(memberInfo != null){
                                sportXRMember = memberInfo.sportXRMember
                            }
                        }
                    }
                }
                // With an empty list, or when every fetch fails, this is still Data, with all four
                // members null.
                Either.Data(
                    TMMemberInfo(
                        archticsMember = archticsMember,
                        hostMember = hostMember,
                        sportXRMember = sportXRMember,
                        mfxMember = mfxMember,
                    )
                )
            } .getOrElse {
                // Cancellation is rethrown so coroutine cancellation keeps propagating instead of
                // becoming an Error result.
                if (it is CancellationException) throw it
                return@getOrElse Either.Error(Error())
            }
        }

    }
}
