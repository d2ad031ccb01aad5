/*
 * Builds the login URL for an authorization-code request with a PKCE S256 challenge. buildUrl
 * makes a random verifier, hashes it into the challenge and gathers the query parameters. It then
 * encodes them as one string inside ReturnUrl and returns the URL with the state and verifier.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.util.Base64
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom

internal class SportXRUrlBuilder(
    private val sportXR: SportXR,
    @Qualifiers.BaseUrl private val baseUrl: String
) {

    @Suppress("NewApi")
    fun buildUrl(): Data {
        val sportXR = sportXR

        val codeVerifier = generateCodeVerifier()

        val pathMap = buildPathMap(codeVerifier)
        val urlPath = buildUrlPath(pathMap)

        // The query string is encoded once, so its '&' and '=' become %26 and %3D and travel
        // inside the ReturnUrl value rather than as top-level parameters.
        val url = baseUrl +
                "Account/Login?" +
                "ReturnUrl=%2F" + getParsedTenantId(sportXR.tenantId) + "%2Fconnect%2F" +
                "authorize%2Fcallback%3F" + urlPath

        return Data(url, pathMap["state"].orEmpty(), codeVerifier)
    }

    /**
     * Keeps the text after the last "tenant:", e.g. "tenant:abc" gives "abc"; an id without it
     * stays whole and null gives "".
     */
    private fun getParsedTenantId(sportXRTenantId: String?) =
        sportXRTenantId?.split("tenant:")?.lastOrNull().orEmpty()

    /**
     * LinkedHashMap keeps insertion order, which fixes the parameter order in the URL; null
     * optional values are left out.
     */
    private fun buildPathMap(codeVerifier: String): Map<String, String> = LinkedHashMap<String, String>().apply {
        put("response_type", "code")

        sportXR.consumerKey?.let { put("client_id", it) }
        sportXR.redirectScheme?.let { put("redirect_uri", it) }
        sportXR.scope?.let { put("scope", it) }

        put("state", generateRandomString())
        put("code_challenge", generateCodeChallenge(codeVerifier))
        put("code_challenge_method", "S256")
        put("nonce", generateRandomString())

        sportXR.tenantId?.let { put("acr_values", it) }
    }

    /**
     * A literal '+' in the input is encoded as %2B first, so the replace only touches encoded
     * spaces.
     */
    fun buildUrlPath(pathMap: Map<String, String>): String {
        // URLEncoder encodes spaces as '+', so they are replaced with "%20".
        return URLEncoder.encode(pathMap.buildUrlPath(), "utf-8").replace("+", "%20")
    }

    @Suppress("NewApi")
    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        // The 32-byte SHA-256 digest becomes 43 URL-safe characters.
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    private fun generateCodeVerifier(): String {
        // 64 random bytes encode to 86 URL-safe characters with no padding.
        val bytes = ByteArray(64)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    private fun generateRandomString(): String {
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()

        // Draws 16 characters independently from the 62 letters and digits.
        return (1..16)
            .map { random.nextInt(charPool.size) }
            .map(charPool::get)
            .joinToString("")
    }

    data class Data(
        val url: String,
        val state: String,
        val codeVerifier: String
    )
}
