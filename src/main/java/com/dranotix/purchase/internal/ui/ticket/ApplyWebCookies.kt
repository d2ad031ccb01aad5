/*
 * Writes two cookies built from the access token into cookieManager for every domain in
 * domainList, then flushes the cookie store.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.util.domainList
import com.dranotix.purchase.internal.util.getHmacCookie
import com.dranotix.purchase.internal.util.getSotcCookie
import timber.log.Timber

private fun PurchaseViewModel.applyWebCookies(accessToken: String, shouldUpdateJS: Boolean) {
    domainList.forEach { domain ->
        //setting hmac cookie
        cookieManager.setCookie(domain, getHmacCookie(accessToken)) { status ->
            Timber.e("XXX-Setting hmac cookie for $domain with status $status")
        }
        //setting sotc cookie
        cookieManager.setCookie(domain, getSotcCookie(accessToken)) { status ->
            Timber.e("XXX-Setting sotc cookie for $domain with status $status")
            // Runs inside the sotc callback, so when shouldUpdateJS is true the listener fires
            // once per domain, after each sotc write reports its status.
            if (shouldUpdateJS) updateWebCookiesListener()
        }
    }
    cookieManager.flush()
}
