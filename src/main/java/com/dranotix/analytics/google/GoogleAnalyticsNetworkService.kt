/*
 * Process-wide wrapper that sends a query map through the GoogleAnalytics API and runs the call
 * synchronously. It returns the response holder, or null when no API instance was obtained.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.ResponseHolder

internal class GoogleAnalyticsNetworkService private constructor() {

    private var googleAnalyticsApi: GoogleAnalytics? = GoogleAnalytics.getInstance()

    fun trackData(queryMap: MutableMap<String, String>): ResponseHolder<Any?>? {
        return googleAnalyticsApi?.trackData(queryMap)?.execute()
    }

    companion object {
        @Volatile
        private var instance: GoogleAnalyticsNetworkService? = null

        /**
         * The volatile read skips locking once the instance is set, and the second check inside
         * synchronized stops two racing threads from each building one.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: GoogleAnalyticsNetworkService().also { instance = it }
            }
    }
}
