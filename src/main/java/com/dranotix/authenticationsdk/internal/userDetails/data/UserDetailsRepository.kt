package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

import oh0.z_2

import retrofit2.http.GET
import th0.j_2

internal interface UserDetailsRepository {

    suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo>

    data class HeaderData (val backendType: BackendType,
                           val headersExtra: Map<String, String>,
                           val hMacId: String?
    ) {
        enum class BackendType { HOST, ARCHTICS, MICROFLEX, SPORTXR }
    }

    interface Service {
        @GET("member/account/details.json")
        suspend fun fetchDetails(@j_2 headers: Map<String, String>): z_2<TMMemberInfo>
    }
    internal class UserDetailsRepoImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ): UserDetailsRepository
    {

        private suspend fun fetchFromNetwork(headerData: HeaderData) : Either<Error, TMMemberInfo> {
            // Extras go in after the removals, so headersExtra can put back any of the removed
            // keys.
            val memberObj = headersBuilder.build(headerData.backendType.name, "", "", "", "", "UserDetailsRepository.UserDetailsRepoImpl").apply {
                remove("x-tmx-client-id");
                remove("x-tmx-placement-id");
                remove("x-tmx-integrator-id");
                putAll(headerData.headersExtra)
            }.let { service.fetchDetails(it) }

            // On 401 the body is never read and no session values are saved.
            if (memberObj.a.d == 401) {
                return Either.Error(Error(401,"Unauthorized"))
            }

            val memberInfoObj = memberObj.b

            if (memberInfoObj != null) {
                //save sid and bid to local repo
                val sid = memberObj.a.f.a("X-TM-SESSION-SID")
                val bid = memberObj.a.f.a("X-TM-SESSION-BID")
                if (sid != null) {
                    userDetailsLocalRepository.save("USER_DETAILS_SID", sid)
                }
                if (bid != null) {
                    userDetailsLocalRepository.save("USER_DETAILS_BID", bid)
                }
                return Either.Data(memberInfoObj)
            }
            // A response without a body gives a generic Error, which the caller treats as null.
            return Either.Error(Error())
        }

        override suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo> {
            // Any exception from any fetch discards all results and returns a generic Error.
            // Failed but non-throwing fetches, 401 included, only leave that backend's member
            // null, so the result is otherwise always Data.
            return kotlin.runCatching<Either<Error, TMMemberInfo>> {
                var hostMember: TMMemberInfo.HostMember? = null
                var archticsMember: TMMemberInfo.ArchticsMember? = null
                var sportXRMember: TMMemberInfo.SportXRMember? = null
                var mfxMember: TMMemberInfo.MfxMember? = null

                for (header in headers) {
                    val memberInfoResult = fetchFromNetwork(header)
                    val memberInfo = memberInfoResult.getOrNull()

                    when (header.backendType) {
                        HeaderData.BackendType.ARCHTICS -> {
                            if(memberInfo != null){
                                // The hMacId from the request header replaces the one in the
                                // response.
                                archticsMember = memberInfo.archticsMember?.copy(hMacId = header.hMacId)
                                // Every successful response overwrites sportXRMember, even with
                                // null, so the last one in list order decides it.
                                sportXRMember = memberInfo.sportXRMember
                                // When archticsMember is null this stores the text "null". Each
                                // successful backend overwrites this key, so the last one in list
                                // order wins.
                                userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    archticsMember?.globalUserId.toString()
                                )
                            }
                        }
                        HeaderData.BackendType.HOST -> {
                            if(memberInfo != null){
                                hostMember = memberInfo.hostMember?.copy(hMacId = header.hMacId)
                                sportXRMember = memberInfo.sportXRMember
                                userDetailsLocalRepository.save("GLOBAl_USER_ID",
                                    hostMember?.globalUserId.toString()
                                )
                            }
                        }
                        HeaderData.BackendType.MICROFLEX -> {
                            if(memberInfo != null){
                                mfxMember = memberInfo.mfxMember?.copy(hMacId = header.hMacId)
                                sportXRMember = memberInfo.sportXRMember
                                userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    mfxMember?.globalUserId.toString()
                                )
                            }
                        }

                        // SPORTXR never touches the global user id.
                        HeaderData.BackendType.SPORTXR -> {
                            if(memberInfo != null){
                                sportXRMember = memberInfo.sportXRMember
                            }
                        }
                    }
                }
                Either.Data(
                    TMMemberInfo(
                        archticsMember = archticsMember,
                        hostMember = hostMember,
                        sportXRMember = sportXRMember,
                        mfxMember = mfxMember,
                    )
                )
            } .getOrElse {
                return@getOrElse Either.Error(Error())
            }
        }

    }
}
