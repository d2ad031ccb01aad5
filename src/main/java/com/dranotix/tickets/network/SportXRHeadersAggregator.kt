/*
 * Puts the host backend's access token into a caller-supplied header map under the SportXR key,
 * but only when a SportXR consumer key is configured.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

class SportXRHeadersAggregator(private val context: Context) {

    fun addHeaders(headers: MutableMap<String, String>) {
        val consumerKey = ConfigManager.getInstance().sportsXRServiceSettings?.consumerKey
        // A null settings object, a null key and a whitespace-only key all leave the map
        // unchanged.
        if (consumerKey.isNullOrBlank()) return
        val accessToken = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST)
        headers["access-token-sportxr"] = accessToken
    }

}
