/*
 * Sets an X-Mobile-Agent header on each OkHttp request before passing it on, using the text of the
 * AppVersionInfo given to the constructor.
 */
package app.meta

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

// Adds the app metadata as an X-Mobile-Agent header to each request.
class AppInfoHeaderInterceptor : Interceptor {
    private val appInfo: AppVersionInfo

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes the chain is OkHttp's RealInterceptorChain; any other Chain
        // implementation throws ClassCastException here.
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val builder = request.newBuilder()
        // header() replaces any existing X-Mobile-Agent value instead of adding a second one.
        builder.header("X-Mobile-Agent", appInfo.toString())
        return realChain.proceed(builder.build())
    }

    constructor(appMetadata: AppVersionInfo) {
        appInfo = appMetadata
    }
}
