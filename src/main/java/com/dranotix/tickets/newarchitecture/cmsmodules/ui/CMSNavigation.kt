/*
 * Turns a tapped CMS button action into an Android launch and reports the tap. processAction
 * dispatches on the Action subtype. Map actions open a geo URI, and wallet actions open a save
 * link built from the action's JWT. Web-page actions either open a single-sign-on deeplink URL for
 * a NAM flow, open the URL externally, or go through CookieResolver. Every launch passes through
 * processIntent, which throws when nothing resolves, and each handler catches that and shows the
 * message as a toast.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.NAMWebPageSettings.NAMFlow
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.toBase64Encoded

/**
 * Both listeners are optional; when both are null, navigation still works and analytics are simply
 * dropped.
 */
class CMSNavigation(
    private val context: Context,
    private val listenerDelegate: ModuleBaseDelegate? = null,
    private val onAnalyticsRequested: ((moduleId: String, title: String) -> Unit)? = null,
) {
    /**
     * Builds the deeplink for one flow, with the shared query params always appended last. For
     * example, CANCEL_TRANSFER with eventId "E1" and transferId "T9" gives "my-events/E1?flow="
     * plus the flow's action, then "&transferid=T9&", then params.
     */
    private fun createDeeplinkWithNamFlow(
        namFlow: NAMFlow,
        params: String,
        eventId: String,
        transferId: String?,
        postingId: String?,
        quantity: String,
    ): String {
        // Flows without their own branch fall to the generic my-events form, with flow set to the
        // flow's action.
        return when (namFlow) {
            NAMFlow.INVOICE -> {
                "invoice&$params"
            }

            NAMFlow.BULK_TRANSFER -> {
                "my-events/?flow=${namFlow.action}&$params"
            }

            NAMFlow.MORE_TICKET_ACTIONS -> {
                "my-events/$eventId?flow=more-links&$params"
            }

            NAMFlow.CANCEL_TRANSFER -> {
                // Throws IllegalArgumentException when transferId is null; processWebpage shows
                // its message as a toast.
                requireNotNull(transferId) { "transferId is required for ${namFlow.action}" }
                "my-events/$eventId?flow=${namFlow.action}&transferid=$transferId&$params"
            }

            // Both posting flows share one branch and differ only in the action value written into
            // the query.
            NAMFlow.EDIT_LISTING, NAMFlow.CANCEL_POSTING -> {
                requireNotNull(postingId) { "postingId is required for ${namFlow.action}" }
                "my-events/$eventId?flow=${namFlow.action}&postingid=$postingId&$params"
            }

            NAMFlow.DONATE_MONEY -> {
                "${namFlow.action}&$params"
            }

            // Only this branch reads quantity, which arrives already converted to a string, so the
            // caller's default of 0 yields qty=0.
            NAMFlow.ADD_ON_UPSELLS -> {
                "post-purchase/${namFlow.action}?eventId=$eventId&qty=$quantity&$params"
            }

            else -> {
                "my-events/$eventId?flow=${namFlow.action}&$params"
            }
        }
    }

    /**
     * Used for NAM URLs and external URLs. FLAG_ACTIVITY_NEW_TASK lets the launch start from a
     * non-Activity Context. When nothing resolves, the UnsupportedOperationException propagates up
     * to processWebpage.
     */
    private fun createIntentWithCustomUri(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        processIntent(intent)
    }

    /**
     * Public, and takes its own context, which is used only for the locale code rather than the
     * class field. The deeplink, with the fixed appview params, locale and optional memberId, goes
     * through toBase64Encoded and is appended after "deeplink=" to the team's sso base URL.
     */
    fun generateNAMFlowUrl(
        flow: NAMFlow,
        eventId: String,
        transferId: String? = null,
        postingId: String? = null,
        quantity: Int = 0,
        context: Context,
    ): String {
        val baseUrl = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}/sso?"
        // A null or blank member id leaves out the memberId param entirely rather than sending an
        // empty value.
        val memberId = UserInfoManager.getInstance().memberId?.takeIf { !it.isBlank() }
        val members = memberId?.let { "&memberId=$memberId" } ?: ""
        return baseUrl + "deeplink=" +
            createDeeplinkWithNamFlow(
                namFlow = flow,
                params = "f_appview=true&f_appview_version=6&lang_code=${
                    LocaleHelper.getLocaleForWeb(
                        context
                    )
                }$members", eventId = eventId,
                transferId = transferId,
                postingId = postingId,
                quantity = quantity.toString()
            ).toBase64Encoded()
    }

    /**
     * ticketInfo is read only on the web-page path, where a null value passes null transfer and
     * posting ids, so flows that require them end in a toast.
     */
    fun processAction(action: Action, order: Order, ticketInfo: TicketInfo? = null, buttonTitle: String) {
        when (action) {
            is Action.Map -> processMap(action, buttonTitle)
            is Action.WebPage -> processWebpage(action, order, ticketInfo, buttonTitle)
            is Action.Wallet -> processWallet(action, buttonTitle)
        }
    }

    /**
     * Logs and throws when no installed app can handle the intent; its callers turn the message
     * into a toast.
     */
    private fun processIntent(intent: Intent) {
        // Resolving first turns a missing handler into a controlled exception instead of the
        // ActivityNotFoundException that startActivity would raise.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Log.e("CMSNavigation", "Intent: $intent could not be handled")
            throw UnsupportedOperationException("No activity found to handle intent")
        }
    }

    private fun processMap(map: Action.Map, buttonTitle: String) {
        val uri = Uri.parse("geo:${map.latitude},${map.longitude}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Analytics are sent before the launch here, so a tap is reported even when no map app
        // resolves; that failure shows its message as a toast.
        sendAnalytics(moduleId = CMS_MAPS, title = buttonTitle, callbackValue = MAPS)
        try {
            processIntent(intent)
        } catch (e: UnsupportedOperationException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun processWallet(wallet: Action.Wallet, buttonTitle: String) {
        val uri = Uri.parse("https://pay.google.com/gp/v/save/${wallet.androidJWT}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Reported before the launch, so a tap is reported even when no app can open the save
        // link; that failure shows its message as a toast.
        sendAnalytics(moduleId = CMS_WALLET, title = buttonTitle, callbackValue = WALLET)
        try {
            processIntent(intent)
        } catch (e: UnsupportedOperationException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun processWebpage(
        webPage: Action.WebPage,
        order: Order,
        ticketInfo: TicketInfo? = null,
        buttonTitle: String,
    ) {
        // Two exception types are caught here: UnsupportedOperationException from processIntent,
        // and IllegalArgumentException from the requireNotNull checks in the deeplink builder.
        try {
            when {
                // namFlow takes precedence over openExternalURL, so if both are set the SSO
                // deeplink is used.
                webPage.namFlow != null -> {
                    createIntentWithCustomUri(
                        generateNAMFlowUrl(
                            flow = webPage.namFlow,
                            eventId = order.eventId,
                            transferId = ticketInfo?.transferId,
                            postingId = ticketInfo?.postingId,
                            quantity = order.ticketQuantity,
                            context = context
                        )
                    )
                }

                webPage.openExternalURL -> createIntentWithCustomUri(webPage.url)
                else -> {
                    // With no cookie settings or an empty domain list, an empty string is passed
                    // as the first domain.
                    val url = CookieResolver().openWebWithCookie(
                        context,
                        webPage.oauthCookieSettingsResponse?.webDomains?.let {
                            it.firstOrNull() ?: ""
                        } ?: "",
                        webPage.url,
                        webPage.value ?: "",
                        webPage.valueFromBackend,
                        webPage.oauthCookieSettingsResponse?.webDomains,
                    )
                    // Starts the Intent returned by openWebWithCookie, so a missing handler throws
                    // like the other branches.
                    processIntent(url)
                }
            }
            // Unlike map and wallet, web-page analytics run only after a launch succeeds, because
            // any thrown exception skips this call. The callback value is NAM_WEB_PAGE for NAM
            // flows and OPEN_WEB_PAGE_COOKIE for both external and cookie pages.
            sendAnalytics(
                moduleId = WEB_PAGE,
                title = buttonTitle,
                callbackValue = if (webPage.namFlow != null) NAM_WEB_PAGE else OPEN_WEB_PAGE_COOKIE
            )
        } catch (e: UnsupportedOperationException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        } catch (e: IllegalArgumentException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The delegate receives the callback value as well, while the lambda gets only the module id
     * and title.
     */
    private fun sendAnalytics(moduleId: String, title: String, callbackValue: String) {
        listenerDelegate?.let { delegate ->
            delegate.userDidPressActionButton(
                moduleId,
                title,
                callbackValue
            )
        }
        onAnalyticsRequested?.invoke(moduleId, title)
    }

    /**
     * Module ids and callback values are sent in pairs through sendAnalytics, such as CMS_MAPS
     * with MAPS.
     */
    companion object {
        private const val WEB_PAGE = "CMS_WEB_PAGE"
        private const val WALLET = "WALLET"
        private const val NAM_WEB_PAGE = "NAM_WEB_PAGE"
        private const val OPEN_WEB_PAGE_COOKIE = "CMS_OPEN_WEB_PAGE_COOKIE"
        private const val CMS_WALLET = "CMS_WALLET"
        private const val CMS_MAPS = "CMS_MAPS"
        private const val MAPS = "MAPS"
    }
}
