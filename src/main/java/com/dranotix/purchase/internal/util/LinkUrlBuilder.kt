/*
 * Builds a URL from a base URL and collected query parameters, encoding each value with Uri.encode
 * and leaving keys as they are.
 */
package com.dranotix.purchase.internal.util

import android.net.Uri

internal class LinkUrlBuilder(private val baseUrl: String) {
    private val params = mutableMapOf<String, String>()

    /**
     * Returns the builder so calls can be chained; a repeated key replaces its earlier value, and
     * keys keep insertion order.
     */
    fun addParam(key: String, value: String) = apply {
        params[key] = value
    }

    fun build(): String {
        return buildString {
            append(baseUrl)
            if (params.isNotEmpty()) {
                // Base "a?x=1" with b to "c d" gives "a?x=1&b=c%20d"; with no params the base is
                // returned unchanged.
                append(if (baseUrl.contains(QUESTION_MARK)) AMPERSAND else QUESTION_MARK)
                append(
                    params.entries.joinToString(AMPERSAND) {
                        "${it.key}=${Uri.encode(it.value)}"
                    }
                )
            }
        }
    }

    internal companion object {
        const val QUESTION_MARK = "?"
        const val AMPERSAND = "&"

        const val LINK_URL = "linkURL"
        const val RETURN_URL = "returnURL"
        const val BT_LP_TOKEN = "btLpToken"
        const val SESSION_ID = "sessionId"
        const val CLIENT_KEY = "clientKey"
        const val REDIRECT_RESULT = "redirectResult"
        const val BRAINTREE_PARAM = "isBratintreeReturnFromMobile"
    }
}
