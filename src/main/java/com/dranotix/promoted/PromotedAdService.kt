package com.dranotix.promoted

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * This serves as the google ads service for connecting the app to the promoted ad
 */
interface PromotedAdService {
    /**
     * Whatever url is passed, the interceptor rebuilds the request with the provider's link.
     */
    @GET
    fun getPromotedAdCall(
        @Url url: String
    ): Call<ResponseBody>

}
