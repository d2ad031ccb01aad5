/*
 * Names the four backends a token can come from. Each maps to the HTTP header name that carries
 * its access token and, except SportXR, to a TMAuthentication login type.
 */
package com.dranotix.authenticationsdk

enum class AuthSource {
    HOST,
    ARCHTICS,
    SPORTXR,
    MFX;

    fun toAccessTokenHeaderKey(): String {
        return when (this) {
            HOST -> "Access-Token-Host"
            ARCHTICS -> "Access-Token-Archtics"
            SPORTXR -> "access-token-sportxr"
            MFX -> "Access-Token-MFX"
        }
    }

    fun toLoginType(): TMAuthentication.LoginType? {
        return when (this) {
            HOST -> TMAuthentication.LoginType.HOST
            ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
            MFX -> TMAuthentication.LoginType.MICROFLEX
            // SportXR has no login type, so callers must handle a null result.
            SPORTXR -> null
        }
    }
}
