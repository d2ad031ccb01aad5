/*
 * Builds the https base URL of the ticket website for the current web environment and a web
 * locale. Each environment picks a host, often with the top-level domain chosen by the locale,
 * using the helper functions beside this class. The result is PREFIX followed by that host, with
 * no trailing slash.
 */
package com.dranotix.tickets.common.domain.usecases

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getWebLocale

class GetBaseHostUrlUseCase(
    private val context: Context,
    private val configManager: ConfigManager
) {
    fun invoke(
        webLocaleType: WebLocaleType? = null
    ): String {
        // A null argument falls back to the web locale of the configured locale.
        val resolvedWebLocale = webLocaleType ?: configManager.locale.getWebLocale()
        val baseHostName = when (TmxGlobalConstants.webEnvironment) {
            WebEnvironment.Staging -> "www1.stage$TICKETMASTER_BASE_HOST.com"
            WebEnvironment.Preprod -> getPreprodBaseHostByGivenWebLocale(resolvedWebLocale)
            WebEnvironment.Preprod2 -> getPreprod2BaseHostByGivenWebLocale(resolvedWebLocale)
            WebEnvironment.Preprod3 -> getPreprod3BaseHostByGivenWebLocale(resolvedWebLocale, context)
            WebEnvironment.QA -> "www1-int$TICKETMASTER_BASE_HOST.net"
            WebEnvironment.Alpha -> "alpha$TICKETMASTER_BASE_HOST".addExtensionByGivenWebLocale(resolvedWebLocale)
            WebEnvironment.Beta -> "beta$TICKETMASTER_BASE_HOST".addExtensionByGivenWebLocale(resolvedWebLocale)
            WebEnvironment.AppDemo -> "app.demo${TICKETMASTER_BASE_HOST}"
                .modifyPrefixByGivenWebLocale(resolvedWebLocale).addExtensionByGivenWebLocale(resolvedWebLocale)
            else -> getProdBaseHost(context).addExtensionByGivenWebLocale(resolvedWebLocale)
        }
        // No trailing slash is added, so callers append paths that start with "/".
        return PREFIX + baseHostName
    }
}
