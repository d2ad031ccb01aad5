/*
 * Replaces the URL of every request sent through the client with the link held by
 * PromotedAdLinkProvider, and sets the user agent from ApiUserAgentProvider.
 */
package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Response
import okhttp3.Interceptor

class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // The link must be set before a request is made, because the original request URL is
        // discarded here.
        requestBuilder.url(promotedAdLinkProvider.promotedAdLink ?: "")
        requestBuilder.header("user-agent", apiUserAgentProvider.userAgentString ?: "")

        return chain.proceed(requestBuilder.build())
    }

}
