/*
 * Builds an Intent that opens an account-management web page, signed in through a cookie, for one
 * of the NAMFlow actions. openWebWithCookie assembles a relative deeplink from an optional French
 * locale prefix, the flow action, an optional posting id, app-view flags, the web locale and
 * (except for bulk transfer) the event id and member id. It then Base64-encodes the deeplink and
 * embeds it in an sso URL. The URL's host is picked from the team name, which is resolved lazily
 * once per instance. The URL is handed to a CookieResolver shared by all instances, with the
 * cookie domain, cookie name, event source, title and observeState flag.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class NAMWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
    private val title: String? = null,
    private val observeState: Boolean = false
) {

    /**
     * Resolved on first use and then reused both to pick the host and as the path segment before
     * "/sso".
     */
    private val client: String by lazy { CommonUtils.getTeamName() }

    private fun getHostAMEndpoint(): String {
        // This is a case-insensitive substring match, so any team name containing IOMEDIA_CLIENT
        // gets the production endpoint; every other team gets the fixed HOST_AM_TICKETMASTER host.
        return if (client.contains(IOMEDIA_CLIENT, true)) {
            TmxGlobalConstants.getHostAmTicketmasterProdEndpoint()
        } else TmxGlobalConstants.HOST_AM_TICKETMASTER
    }

    private fun appendFrenchLocaleIfNeeded(): String {
        return if (LocaleHelper.getLocaleForWeb(context).equals("fr-CA", true)) "fr-ca/" else ""
    }

    private fun appendPostingIdIfNeeded(base: String, postingId: String?): String {
        // The base is the flow action, so SELL with postingId "42" becomes "sell&postingId=42"; a
        // null postingId leaves the action unchanged.
        return if (postingId != null) "$base&postingId=$postingId" else base
    }

    fun openWebWithCookie(eventId: String? = null, postingId: String? = null, flow: NAMFlow): Intent {
        // A null or blank member id counts as absent, so no memberId parameter is appended.
        val memberId = UserInfoManager.getInstance().memberId.takeIf { it?.isNotBlank() == true }
        val member = if (memberId != null) "&memberId=$memberId" else ""

        val encodedDeeplink = when (flow) {
            // Bulk transfer points at the events list itself, so it has no event id in the path
            // and never carries the member parameter.
            NAMFlow.BULK_TRANSFER  -> {
                (appendFrenchLocaleIfNeeded() + "my-events/?flow=" + appendPostingIdIfNeeded(flow.action, postingId) + "&f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(context)).toBase64Encoded()
            }
            else -> {
                (appendFrenchLocaleIfNeeded() + "my-events/" + eventId + "?flow=" + appendPostingIdIfNeeded(flow.action, postingId) + "&f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(context) + member).toBase64Encoded()
            }
        }

        // The deeplink is encoded so that its own "?" and "&" parameters are not read as
        // parameters of the outer sso URL.
        val targetUrl = "${getHostAMEndpoint()}${client}/sso?deeplink=$encodedDeeplink"
        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            targetUrl,
            COOKIE_NAME,
            eventSource,
            title = title,
            observeState = observeState
        )
    }


    companion object {
        private const val COOKIE_NAME = "amsotc"
        private val cookieResolver = CookieResolver()
        private const val IOMEDIA_CLIENT = "iomedia3"
    }

    enum class NAMFlow(val action: String) {
        SEAT_UPGRADE("seatupgrade"),
        MORE_TICKET_ACTIONS("moreTicketActions"),
        INVOICE("invoice"),
        SELL("sell"),
        TRANSFER("transfer"),
        BULK_TRANSFER("bulktransfer"),
        CANCEL_TRANSFER("cancelTransfer"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting"),
        /**
         * DONATE_TO_CHARITY and DONATE_MONEY send the same action string, so the web page receives
         * identical flow values for both.
         */
        DONATE_TO_CHARITY("donate"),
        DONATE_MONEY("donate"),
        EXCHANGE("exchange"),
        RETURN_TICKET("return"),
        ADD_ON_UPSELLS("addons")
    }
}
