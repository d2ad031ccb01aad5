/*
 * Adds an appview=1 query parameter to checkout URLs for markets other than US and CA.
 */
package com.dranotix.purchase.internal.usecase.checkout

import com.dranotix.discoveryapi.enums.TMMarketDomain
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class UpdateCheckoutUrlUseCase {
    fun updateCheckoutUrl(checkoutUrl: String, tmMarketDomain: TMMarketDomain): String {
        if(tmMarketDomain == TMMarketDomain.US || tmMarketDomain == TMMarketDomain.CA) {
            return checkoutUrl
        }

        // Unparseable URLs are returned unchanged
        return checkoutUrl.toHttpUrlOrNull()?.newBuilder()?.also {
            // addQueryParameter appends, so a URL that already has appview gets a second one.
            it.addQueryParameter("appview", "1")
        }?.build()?.toString() ?: checkoutUrl
    }
}
