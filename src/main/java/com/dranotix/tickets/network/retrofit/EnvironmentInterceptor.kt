package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that applies environment-specific headers to each request.
 *
 * This interceptor automatically adds common headers required for API communication,
 * including authentication, language preferences, and device identification.
 *
 * @property context Android application context for accessing app information
 *
 * @see CommonUtils.getPsdkVersionString() for SDK version information
 * @see DeviceIdUtils.getUniqueUserId for device identification
 * @see LocaleHelper.getAcceptLanguageHeader() for language preferences
 */
class EnvironmentInterceptor(private val context: Context) : Interceptor {
    /**
     * Intercepts the outgoing request and adds standard headers.
     *
     * Headers added:
     * - Content-Type: application/json
     * - Accept: API version 1.2
     * - Accept-Language: User's preferred locale
     * - X-Tmx-Client-SDK: SDK version identifier
     * - X-API-Key: Consumer API key
     * - User-Agent: SDK user agent
     * - x-tmx-device-id: Unique device identifier, if the request does not already carry one
     *
     * @param chain The interceptor chain
     * @return The modified response
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any value of the same name, so these override anything the caller set
        // on the request.
        builder.header("Content-Type", "application/json")
        builder.header("Accept", "application/vnd.amgr.v1.2+json")
        builder.header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
        builder.header("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString())
        builder.header("X-API-Key", ConfigManager.getInstance().consumerApiKey)
        builder.header("User-Agent", buildUserAgent(context))
        // A caller-supplied device ID is kept. Only requests without one get the generated value.
        if (request.header("x-tmx-device-id") == null) {
            builder.header("x-tmx-device-id", DeviceIdUtils.getUniqueUserId(context))
        }
        return chain.proceed(builder.build())
    }
}
