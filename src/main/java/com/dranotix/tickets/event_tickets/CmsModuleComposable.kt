/*
 * Draws one CMS module inside the tickets pager, choosing the view by module type and drawing it
 * only when the module's criteria allow it for the given tickets. Each module that gets drawn is
 * also added to the pager's activeModules, so composing this function changes pager state as well
 * as drawing. Two small mappers turn the delegate's order and a ticket into the CMS model types
 * that the header view takes.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.compose.runtime.Composable
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView

/**
 * Responsible for drawing and view setup for CMS module
 */
@Composable
internal fun CmsModuleComposable(
    cmsModule: CMSModule,
    pagerView: TmxTicketsPagerView,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    order: TicketsModuleDelegate.Order,
    listenerDelegate: ModuleBaseDelegate?,
    context: Context,
) {
    // Headers are drawn as soon as the criteria pass, while prebuilt modules must also pass the
    // presenter's eligibility check.
    when (cmsModule) {
        is CMSModule.Header -> {
            // A missing criteria is still checked, with no restrictions
            if (pagerView.showModule(
                    cmsModule.criteria?.availableTo,
                    cmsModule.criteria?.notAvailableTo,
                    tickets
                )) {
                // The module is added to activeModules each time this branch runs, before the
                // header view is composed.
                pagerView.activeModules.add(cmsModule)
                CMSMHeaderView(
                    header = cmsModule,
                    order = order.toCMSOrder(),
                    ticketInfo = pagerView.presenter.ticketInfo?.toCMSTicketInfo(),
                    delegate = listenerDelegate
                )
            }
        }

        is CMSModule.Prebuilt -> {
            // This is the same availableTo and notAvailableTo check as in the header branch, but
            // passing it only makes the module a candidate.
            if (pagerView.showModule(
                    cmsModule.criteria?.availableTo,
                    cmsModule.criteria?.notAvailableTo,
                    tickets
                )) {
                // applyCMSModuleEligibility returns a module whose shouldShowModule flag decides
                // the rest; when the flag is false, takeIf yields null and nothing is added or
                // drawn. The returned module, not the original, is the one recorded and shown.
                pagerView.presenter.applyCMSModuleEligibility(cmsModule).takeIf { it.shouldShowModule }
                    ?.let { module ->
                        pagerView.activeModules.add(module)
                        // ShowPrebuiltModule receives the delegate's Order unchanged, while the
                        // header branch first converts it with toCMSOrder.
                        pagerView.ShowPrebuiltModule(
                            prebuilt = module,
                            context = context,
                            order = order,
                        )
                    }
            }
        }
    }
}

/** The module delegate's order as the order a CMS module is drawn for. */
internal fun TicketsModuleDelegate.Order.toCMSOrder(): Order = Order(eventId, ticketsCount, orderInfo, eventSource)

/** The ticket's transfer and posting, as a CMS module's actions read them. */
internal fun TmxEventTicketsResponseBody.EventTicket.toCMSTicketInfo(): TicketInfo =
    TicketInfo(transferId = mTransferId, postingId = mPostingId)
