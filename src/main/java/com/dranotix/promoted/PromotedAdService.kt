package com.dranotix.promoted

import oh0.d_2
import retrofit2.http.GET
import retrofit2.http.Url
import xd0.e0_2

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
    ): d_2<e0_2>

}
