package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import xd0.d0_2
import xd0.u_2
import xd0.z_2

class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : u_2 {

    override fun intercept(chain: u_2.a_2): d0_2 {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.c()
        // The link is read at call time, so a link set after the client is built still applies;
        // null becomes empty.
        requestBuilder.e(promotedAdLinkProvider.promotedAdLink ?: "")
        requestBuilder.b("user-agent", apiUserAgentProvider.userAgentString ?: "")

        return chain.a(z_2(requestBuilder))
    }

}
