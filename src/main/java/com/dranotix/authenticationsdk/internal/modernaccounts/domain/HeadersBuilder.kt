/*
 * Assembles the HTTP request headers for modern accounts calls. It combines injected device, key
 * and app identifiers with per-call backend, language and optional ids, plus at most one access
 * token header.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import javax.inject.Inject

internal class HeadersBuilder @Inject constructor(
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.ApiKey private val apiKey: String,
    @Qualifiers.AppName private val appName: String
) {
    /**
     * Optional ids default to empty, so their headers are still sent with empty values. The
     * returned map is mutable, so callers can add or change entries.
     */
    fun build(
        backendType: String,
        language: String,
        clientId: String = "",
        placementId: String = "",
        integratorId: String = "",
        source: String = "",
        authSourceToToken: Pair<AuthSource, String>? = null,
    ): MutableMap<String, String> {
        // backendType fills both x-tmx-Service and clientType. callSource joins appName and source
        // with a dot: appName "app" and source "login" give "app.login", and an empty source gives
        // "app.".
        return mutableMapOf<String, String>(
            "Accept" to "application/json",
            "Accept-Language" to language,
            "X-API-Key" to apiKey,
            "X-Tmx-Client-SDK" to "Android v3.16.3",
            "X-Tmx-Device-Id" to uniqueId,
            "x-tmx-Service" to backendType,
            "clientType" to backendType,
            "x-tmx-client-id" to clientId,
            "x-tmx-placement-id" to placementId,
            "x-tmx-integrator-id" to integratorId,
            "callSource" to "$appName.$source"
        ).apply {
            // The token header name comes from the auth source, and if it matches a key already in
            // the map, the token value overwrites that entry.
            authSourceToToken?.let { (authSource, accessToken) ->
                this[authSource.toAccessTokenHeaderKey()] = accessToken
            }
        }
    }
}
