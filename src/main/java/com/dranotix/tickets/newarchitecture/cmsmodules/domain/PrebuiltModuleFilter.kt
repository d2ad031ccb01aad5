/*
 * Decides whether a module may be shown for an event's source type. One overload handles CMS
 * modules and the other handles SDK modules. Host seat-upgrade modules need a HOST source, the
 * account-manager style ones need ARCHTICS, and everything else is shown.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

object PrebuiltModuleFilter {

    fun shouldShowModuleForEventSource(
        module: CMSModule,
        eventSourceType: EventSourceType
    ): Boolean =
        if (module is CMSModule.Prebuilt) {
            // Only prebuilt modules are filtered by type; for example, a DONATION module with a
            // HOST source gives false.
            when (module.type) {
                PrebuiltType.HOST_SEAT_UPGRADES -> eventSourceType == EventSourceType.HOST
                // These six types are shown only for an ARCHTICS source.
                PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
                PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS,
                PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS,
                PrebuiltType.EXCHANGE,
                PrebuiltType.DONATION,
                PrebuiltType.RETURN_TICKET -> eventSourceType == EventSourceType.ARCHTICS
                else -> true
            }
        } else {
            // Any non-prebuilt module is always shown.
            true
        }

    /**
     * A null module falls to the else branch and is shown.
     */
    fun shouldShowModuleForEventSource(
        module: TicketsSDKModule?,
        eventSourceType: EventSourceType
    ): Boolean = when (module) {
        is SeatUpgradesModule,
        is MoreTicketActionsModule,
        is InvoiceModule -> eventSourceType == EventSourceType.ARCHTICS
        is HostSeatUpgradesModule -> eventSourceType == EventSourceType.HOST
        else -> true
    }
}
