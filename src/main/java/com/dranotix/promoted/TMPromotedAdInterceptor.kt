package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request

class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.a_2): Response {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.c()
        // The link is read at call time, so a link set after the client is built still applies;
        // null becomes empty.
        requestBuilder.e(promotedAdLinkProvider.promotedAdLink ?: "")
        requestBuilder.b("user-agent", apiUserAgentProvider.userAgentString ?: "")

        return chain.a(Request(requestBuilder))
    }

}
