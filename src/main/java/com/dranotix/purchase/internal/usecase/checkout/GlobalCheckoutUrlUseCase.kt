/*
 * Rewrites checkout URLs for in-app display. When the market allows global checkout and the URL
 * passes either GCOUrl check, it appends this instance's accumulated query parameters. Otherwise
 * it adds appview=1 through OkHttp's URL builder.
 */
package com.dranotix.purchase.internal.usecase.checkout

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isGlobalCheckoutAllowed
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class GlobalCheckoutUrlUseCase {

    /**
     * Per-instance and kept in insertion order, so calls to addMobileApplicationNameParam change
     * what later buildMobileUrl calls emit.
     */
    private val params = mutableMapOf("f_appviewglobal" to "true")

    private fun addAppViewParam(checkoutUrl: String): String {
        // Input that cannot be parsed is returned unchanged rather than failing.
        val parsedUrl = checkoutUrl.toHttpUrlOrNull()
        return parsedUrl?.newBuilder()?.apply {
            addQueryParameter("appview", "1")
        }?.build()?.toString() ?: checkoutUrl
    }

    fun addMobileApplicationNameParam(purchaseScheme: String?) {
        purchaseScheme?.let {
            params.put("mobileApplicationName", it)
        }
    }

    fun buildMobileUrl(baseUrl: String): String {
        val stringBuilder = StringBuilder(baseUrl)
        if (params.isNotEmpty()) {
            stringBuilder.append(if (baseUrl.contains("?")) "&" else "?")
            stringBuilder.append(params.entries.joinToString("&") { (key, value) -> "$key=${Uri.encode(value)}" })
        }
        return stringBuilder.toString()
    }

    fun updateCheckoutUrl(
        checkoutUrl: String,
        tmMarketDomain: TMMarketDomain,
        discoveryId: String
    ): String {
        return if (
            tmMarketDomain.isGlobalCheckoutAllowed &&
            (GCOUrl.isGlobalCheckout(checkoutUrl, discoveryId) ||
                    GCOUrl.isGlobalPayment(checkoutUrl))
        ) {
            buildMobileUrl(checkoutUrl)
        } else {
            addAppViewParam(checkoutUrl)
        }
    }
}
