/*
 * Defines the closed set of events for the more-ticket-actions flow: singleton objects mark
 * actions that carry no data, while data classes carry a payload such as a deeplink, SMS data,
 * event ids or event tickets.
 */
package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Being sealed lets a when expression over these events be exhaustive without an else branch.
 */
internal sealed class MoreTicketActionsEvent {
    object OnMoreTicketActionsClicked : MoreTicketActionsEvent()
    object OnCancelTransferSelected : MoreTicketActionsEvent()
    object NoneAction : MoreTicketActionsEvent()
    object OnSeatsSelected : MoreTicketActionsEvent()
    object OnDeepLinkShown : MoreTicketActionsEvent()
    object OnNextClicked : MoreTicketActionsEvent()
    data class OnCloseWithDeeplinkSelected(val deeplink: String) : MoreTicketActionsEvent()
    data class OnSentSMSSelected(val smsData: MoreTicketActionsJSInterface.SmsData): MoreTicketActionsEvent()
    data class OnSMSTransferSelected(val eventIds: List<String>) : MoreTicketActionsEvent()
    object OnMoreTicketActionsPageStarted: MoreTicketActionsEvent()
    data class OnSeatSelectionViewOpened(
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : MoreTicketActionsEvent()
    object OnTransferSellArchticsClicked: MoreTicketActionsEvent()
}
