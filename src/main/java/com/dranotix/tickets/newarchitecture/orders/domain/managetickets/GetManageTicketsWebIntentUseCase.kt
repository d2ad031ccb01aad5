/*
 * Builds a web Intent for the manage-tickets page by passing the URL, its origin and the cookie
 * settings from ConfigManager to CookieResolver.openWebWithCookie.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.managetickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver

class GetManageTicketsWebIntentUseCase(
    private val cookieResolver: CookieResolver,
    private val configManager: ConfigManager,
    private val context: Context
) {

    operator fun invoke(manageTicketsUrl: String, eventSource: EventSource): Intent {
        val uri = Uri.parse(manageTicketsUrl)

        return cookieResolver.openWebWithCookie(
            context,
            "${uri.scheme}://${uri.host}/",
            manageTicketsUrl,
            configManager.sportsXRServiceSettings?.cookieName ?: "",
            eventSource,
            configManager.sportsXRServiceSettings?.cookieDomains
        )
    }
}
