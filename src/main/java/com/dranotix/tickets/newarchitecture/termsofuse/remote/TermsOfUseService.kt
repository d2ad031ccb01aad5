package com.dranotix.tickets.newarchitecture.termsofuse.remote

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.termsofuse.data.ApiTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member account's terms of use on the tickets service, through the SDK's signed-in Retrofit
 * (PSDKBridge): the current terms, and the accepted version. Both carry the host and the Archtics
 * session ("isBoth"), the Archtics member's Member-Id with it, so the service records whose acceptance
 * it is. An HTTP failure is thrown as a NetworkException with its status, other failures as they come.
 */
class TermsOfUseService(
    private val psdkBridge: PSDKBridge
) : TermsOfUseRemoteDataSource {

    interface Api {
        @Headers("isBoth: true")
        @GET("v1/member/account/termsOfUse.json")
        suspend fun getTermsOfUse(): ApiTermsOfUse

        @Headers("isBoth: true")
        @POST("v1/member/account/termsOfUse/accept")
        suspend fun acceptTermsOfUse(@Query("version") version: String): Response<Unit>
    }

    private val api: Api
        get() = psdkBridge.getRetrofit().create(Api::class.java)

    override suspend fun loadTermsOfUse(): ApiTermsOfUse = networkCall { api.getTermsOfUse() }

    override suspend fun acceptTermsOfUse(version: String) {
        networkCall {
            val response = api.acceptTermsOfUse(version)
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    private inline fun <T> networkCall(call: () -> T): T =
        try {
            call()
        } catch (e: HttpException) {
            throw NetworkException(status = e.code(), message = e.message(), cause = e)
        }
}
