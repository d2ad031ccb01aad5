/*
 * Builds a one-button card that opens an account-manager web flow (exchange, donate or return) for
 * one event. build stores the context and the activity-result launcher in lateinit fields. The url
 * and deeplink getters and the click handler all read these fields, so build must run before any
 * of them is used. The URL is computed once in build and captured by the click listener. On a
 * click, the resolver's intent for that URL is launched only when the device is online, and then
 * analytics is reported.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class SingleButtonModule(
    private val eventId: String,
    private val moduleType: SingleButtonModuleType,
    private val onAnalyticsRequested: ((String, String) -> Unit)? = null
) : TicketsSDKModule {
    val type: SingleButtonModuleType
        get() = moduleType

    private lateinit var context: Context
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The getter rebuilds the string on every access and Base64-encodes the whole path plus query.
     * For example, event "E1" with DONATE gives
     * "my-events/E1?flow=donate&f_appview=true&f_appview_version=6&lang_code=…", with
     * "&memberId=…" added when known. Reading context before build throws
     * UninitializedPropertyAccessException.
     */
    private val deeplink: String
        get() = "my-events/$eventId?flow=${moduleType.flowName}&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$userMemberId".toBase64Encoded()

    private val url: String
        get() = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName() + "/sso?deeplink=" + deeplink

    /**
     * A blank member id yields "", so the memberId parameter is left out. The id "42" yields
     * "&memberId=42".
     */
    private val userMemberId: String
        get() = UserInfoManager.getInstance().memberId
                .takeIf { it.isNotBlank() }
                ?.let { "&memberId=$it" }
                ?: ""

    /**
     * When offline, the click launches nothing, but analytics is still reported by the caller.
     */
    private fun handleButtonClick(eventSource: EventSource, url: String) {
        if (TmxNetworkUtil.isDeviceConnected())
            intentActivityResultLauncher.launch(COOKIE_RESOLVER.openWebWithCookie(context, TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, url, COOKIE_NAME, eventSource))
    }

    /**
     * Sets the top margin to zero on the external module container, the card header and the first
     * button, keeping their other margins. Each lookup is null-safe, so a non-Activity context, a
     * missing view or params without margins are skipped.
     */
    private fun setMargins(moduleBase: ModuleBase) {
        val activity = if (moduleBase.context is Activity) moduleBase.context as Activity else null
        val container = activity?.findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)?.layoutParams as? ViewGroup.MarginLayoutParams
        container?.setMargins(container.leftMargin, 0, container.rightMargin, container.bottomMargin)

        val header = moduleBase.findViewById<CardView>(R.id.tickets_module_header)?.layoutParams as? ViewGroup.MarginLayoutParams
        header?.setMargins(header.leftMargin, 0, header.rightMargin, header.bottomMargin)

        val actionButton = moduleBase.getFirstButton().layoutParams as? ViewGroup.MarginLayoutParams
        actionButton?.setMargins(actionButton.leftMargin, 0, actionButton.rightMargin, actionButton.bottomMargin)
    }

    fun build(context: Context,
                       intentActivityResultLauncher: ActivityResultLauncher<Intent>,
                       eventSource: EventSource): ModuleBase {
        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher

        // This is read once here, so a member id or locale change after build does not reach the
        // captured URL.
        val url = this.url
        val uiModule = ModuleBase(context, moduleType.name)
        uiModule.setLeftButtonText(uiModule.resources.getString(moduleType.buttonTextResId))
        setMargins(uiModule)
        uiModule.setLeftClickListener { onActionButtonClicked(this, eventSource, url, context) }
        return uiModule
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
        /**
         * One resolver in the companion is shared by every instance.
         */
        private val COOKIE_RESOLVER = CookieResolver()

        private fun onActionButtonClicked(singleButtonModule: SingleButtonModule,
                                          eventSource: EventSource,
                                          url: String,
                                          context: Context) {
            singleButtonModule.handleButtonClick(eventSource, url)
            singleButtonModule.onAnalyticsRequested?.invoke(singleButtonModule.moduleType.name, context.getString(singleButtonModule.moduleType.buttonTextResId))
        }
    }
}
