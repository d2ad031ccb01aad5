/*
 * Gathers HTTP header names and values, form field names with one grant type value, and backend
 * type labels as compile-time constants, so request-building code spells each one the same way.
 */
package com.dranotix.authenticationsdk.internal

internal class RequestHeaderConstants {
    companion object {
        const val ACCEPT = "Accept"
        const val APPLICATION_JSON = "application/json"
        const val TEXT_PLAIN = "text/plain"
        const val UTF8 = "utf-8"
        const val API_KEY = "X-API-Key"
        const val DEVICE_ID = "X-Tmx-Device-Id"
        const val CLIENT_SDK = "X-Tmx-Client-SDK"
        const val SESSION_BID = "X-TM-SESSION-BID"
        const val SESSION_SID = "X-TM-SESSION-SID"
        const val ACCESS_TOKEN_HOST = "Access-Token-Host"
        const val ACCESS_TOKEN_MFX = "Access-Token-MFX"
        const val ACCESS_TOKEN_ARCHTICS = "Access-Token-Archtics"
        const val SESSION_ID_HOST = "Session-Id-Host"
        const val ACCESS_TOKEN_SPORTXR = "access-token-sportxr"
        const val DVT_HEADER = "x-tmx-dvt"

        /**
         * Header names differ in case here (x-tmx-... versus X-Tmx-...), which does not affect
         * matching because HTTP header names are case-insensitive.
         */
        const val TMX_APP_ID = "x-tmx-app-id"
        const val INTEGRATOR_ID = "x-tmx-integrator-id"
        const val CLIENT_ID = "x-tmx-client-id"
        const val PLACEMENT_ID = "x-tmx-placement-id"
        const val SERVICE = "x-tmx-Service"
        const val GLOBAL_USER_ID = "X-Tmx-Global-User-Id"

        const val ACCEPT_LANGUAGE = "Accept-Language"
        const val CLIENT_TYPE = "clientType"

        // These are the member id for each consumer
        const val HOST_MEMBER_ID = "x-host-member-id"
        /**
         * Unlike the other member id headers, this one has no x- prefix.
         */
        const val ARCHTICS_MEMBER_ID = "member-id"
        const val TEAM_MEMBER_ID = "x-team-member-id"
        const val MFX_MEMBER_ID = "x-microflex-member-id"

        const val CALL_SOURCE = "callSource"

        /**
         * These are OAuth 2.0 token request field names, with code_verifier from PKCE;
         * AUTHORIZATION_CODE is a value for grant_type, not a key.
         */
        const val GRANT_TYPE = "grant_type"
        const val CODE_VERIFIER = "code_verifier"
        const val REDIRECT_URI = "redirect_uri"
        const val AUTHORIZATION_CODE = "authorization_code"
        /**
         * This is the client_id form field, separate from the CLIENT_ID header x-tmx-client-id
         * above.
         */
        const val SPORTXR_CLIENT_ID  = "client_id"

        /**
         * Uppercase labels naming each backend type, matching the consumers listed under the
         * member id headers.
         */
        const val HOST_BACKEND_TYPE   = "HOST"
        const val MFX_BACKEND_TYPE   = "MICROFLEX"
        const val ARCHTICS_BACKEND_TYPE   = "ARCHTICS"
        const val SPORTXR_BACKEND_TYPE   = "SPORTXR"
    }
}
