package com.dranotix.tickets.util

import android.util.Base64
import java.security.SecureRandom

/**
 * Encodes 64 secure random bytes as URL-safe Base64 with no padding or line breaks, which gives an
 * 86-character PKCE code verifier.
 */
fun generateCodeVerifier(): String {
    val codeVerifier: String
    val secureRandomCode = SecureRandom()
    val bytes = ByteArray(64)
    secureRandomCode.nextBytes(bytes)
    val encoding = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    codeVerifier = Base64.encodeToString(bytes, encoding)
    return codeVerifier
}
