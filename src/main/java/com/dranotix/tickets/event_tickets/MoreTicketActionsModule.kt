/*
 * Builds a ticket-actions row whose button opens an account web page for one event, using an
 * intent that carries a cookie. build must run before any click, because it sets the context and
 * launcher that openWebView reads. A click first reports analytics. Then, only when the device is
 * connected, it launches the web intent and dispatches a clicked event to MoreTicketActionsFlow.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch

class MoreTicketActionsModule(
    private val eventId: String,
    private val onAnalyticsRequested: ((moduleName: String, actionEvent: String) -> Unit)? = null
) : TicketsSDKModule {

    /**
     * Assigned only in build, which is also where the click listener that reads them is installed.
     */
    private lateinit var title: String
    private lateinit var context: Context
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    private val cookieResolver = MoreTicketActionsCookieResolver()

    private fun generatedUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName() + "/sso?"
    }

    private fun openWebView() {
        val generatedUrl = generatedUrl()
        val memberId = UserInfoManager.getInstance()
            .memberId
            .takeUnless { it.isBlank() }
        // A blank member id is treated as absent, so the query carries no memberId parameter at
        // all.
        val memberIdQuery = if (memberId == null) "" else "&memberId=$memberId"
        // Only the deeplink value (path plus query) is base64-encoded; the SSO prefix and
        // "deeplink=" stay plain.
        val url = generatedUrl +
            "deeplink=" +
            "my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${
                LocaleHelper.getLocaleForWeb(context)
            }$memberIdQuery".toBase64Encoded()

        val intent = cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            url,
            COOKIE_NAME
        )

        intentActivityResultLauncher.launch(intent)
    }

    fun build(
        context: Context,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>
    ): ModuleBase {
        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher
        // The same id string is passed as the analytics module name when the button is clicked.
        val moduleBase = ModuleBase(context, "ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS")

        title = moduleBase.resources.getString(R.string.tickets_more_tickets_actions)
        moduleBase.setLeftButtonText(title)
        moduleBase.applyModuleMargins(context)

        moduleBase.setLeftClickListener {
            onAnalyticsRequested?.invoke("ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS", title)
            // Analytics fires even when offline; opening the web page and dispatching the event
            // happen only when connected.
            if (TmxNetworkUtil.isDeviceConnected()) {
                openWebView()
                (context as? AppCompatActivity)?.let {
                    it.lifecycleScope.launch {
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsClicked)
                    }
                }
            }
        }

        return moduleBase
    }

    companion object {

        private const val COOKIE_NAME = "amsotc"
    }
}
