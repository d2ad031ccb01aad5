package com.dranotix.discoveryapi

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The "prismic" interceptor the discovery client adds after the API-key interceptor. Written for
 * this build from its registrations (NetworkModule, PrismicModule): nothing in the tree tells what it
 * adds to a request, so it forwards each request unchanged.
 */
class PrismicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
