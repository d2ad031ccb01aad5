/*
 * Builds the address of an order's upgrade web page and turns it into an Intent that opens it with
 * the SOTC cookie. The locale and base host are resolved lazily on first use and then kept for
 * this instance. The CookieResolver in the companion is shared by every instance.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class EDPWebPageSettings(private val context: Context, private val eventSource: EventSource?) {
    companion object {
        private val cookieResolver = CookieResolver()
        private const val COOKIE_NAME = "SOTC"
    }

    private val webLocale by lazy {
        ConfigManager.getInstance().locale.getWebLocale()
    }
    private val basePath by lazy {
        getBaseHostUrl(context, WebActionPrefix.OTHERS, webLocale)
    }

    /**
     * Fills order and event ids into the path under the locale's base host and adds f_app=true,
     * then lets the shared CookieResolver build the Intent for the HOST_AM_DOMAIN_COOKIE cookie
     * host.
     */
    fun openWebWithCookie(eventId: String, orderId: String, title: String?): Intent {
        val url = "${basePath}/user/order/${orderId}/${eventId}/upgrade?f_app=true"
        return cookieResolver.openWebWithCookie(
            context = context,
            host = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            url = url,
            cookieName = COOKIE_NAME,
            eventSource = eventSource,
            title = title,
        )
    }
}
