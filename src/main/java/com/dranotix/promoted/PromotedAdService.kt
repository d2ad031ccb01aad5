package com.dranotix.promoted

import oh0.d_2
import th0.f_2
import th0.y_2
import xd0.e0_2

/**
 * This serves as the google ads service for connecting the app to the promoted ad
 */
interface PromotedAdService {
    /**
     * Whatever url is passed, the interceptor rebuilds the request with the provider's link.
     */
    @f_2
    fun getPromotedAdCall(
        @y_2 url: String
    ): d_2<e0_2>

}
