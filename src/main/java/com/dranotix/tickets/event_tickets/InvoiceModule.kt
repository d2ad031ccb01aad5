/*
 * Builds a module with a left button labelled as the invoice action; when tapped on a connected
 * device, it opens the account manager invoice page in a cookie-bearing web view. build assembles
 * the URL once. An invoice path with app-view flags, the web locale and, if present, the member id
 * is base64-encoded and passed as the deeplink to the team's account host SSO endpoint. The click
 * listener launches the intent built by the shared CookieResolver through the caller's launcher,
 * then reports an analytics event if a callback was supplied.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class InvoiceModule(private val onAnalyticsRequested: ((category: String, action: String) -> Unit)? = null):
    TicketsSDKModule {
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null
    fun build(context: Context, intentActivityResultLauncher: ActivityResultLauncher<Intent>, eventSource: EventSource): ModuleBase {

        this.intentActivityResultLauncher = intentActivityResultLauncher
        // A blank member id adds nothing, so the query ends at lang_code; a member id of 123
        // appends "&memberId=123" before encoding.
        val userID = UserInfoManager.getInstance().memberId.takeUnless { it.isBlank() }?.let { "&memberId=$it" } ?: ""
        // The invoice page is passed base64-encoded as the SSO deep link
        val referralUrlParam = ("invoice?f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(context) + userID).toBase64Encoded()
        val accountUrl = generatedUrl()
        val url = "$accountUrl/sso?deeplink=$referralUrlParam"

        val result = ModuleBase(context, "ACCOUNT_MANAGER_INVOICE_ACTIONS")
        result.setLeftButtonText(result.resources.getString(R.string.tickets_view_invoice))
        result.applyModuleMargins(context)
        result.setLeftClickListener {
            // Offline taps do nothing at all, and no analytics event is sent either.
            if (TmxNetworkUtil.isDeviceConnected()) {
                intentActivityResultLauncher.launch(
                        cookieResolver.openWebWithCookie(
                                context,
                                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                                url,
                                COOKIE_NAME,
                                eventSource)
                )

                // Analytics fires only after the launch call, using the same category string that
                // names the module.
                onAnalyticsRequested?.invoke(
                    "ACCOUNT_MANAGER_INVOICE_ACTIONS",
                    context.getString(R.string.tickets_view_invoice)
                )
            }
        }
        return result
    }

    /**
     * Host and team name are joined as-is, so any separator must already be part of one of the two
     * values.
     */
    private fun generatedUrl() = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName()

    companion object {
        private const val COOKIE_NAME = "amsotc"
        // A single resolver instance is shared by every InvoiceModule.
        private val cookieResolver = CookieResolver()
    }
}
