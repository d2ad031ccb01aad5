package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.FrameLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.util.CookieResolver

/**
 * The manage-tickets module of a SportsXR event on the tickets screen: one button that opens the
 * event's ticket management page, signed in with the SportsXR service cookie. Written from its
 * caller (the tickets pager adds it when the event's ticket management is enabled).
 */
class SportsXRModule(
    context: Context,
    private val manageTicketsUrl: String,
    private val eventSource: EventSource?
) : FrameLayout(context) {

    init {
        val module = ModuleBase(context, MODULE_ID)
        module.setLeftButtonText(context.getString(R.string.tickets_manage_tickets))
        module.setLeftClickListener {
            // Offline, or for an event of no known source, nothing is opened.
            if (TmxNetworkUtil.isDeviceConnected() && eventSource != null) {
                context.startActivity(
                    GetManageTicketsWebIntentUseCase(CookieResolver(), ConfigManager.getInstance(), context)
                        .invoke(manageTicketsUrl, eventSource)
                )
            }
        }
        addView(module)
    }

    private companion object {
        const val MODULE_ID = "SPORTSXR_MANAGE_TICKETS"
    }
}
