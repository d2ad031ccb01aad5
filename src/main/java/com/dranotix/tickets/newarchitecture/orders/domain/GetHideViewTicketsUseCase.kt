package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus

class GetHideViewTicketsUseCase() {

    /**
     * Determines whether to hide the View Tickets button for an event.
     * <p>
     * The button is hidden when the venue is suppressed, or when no ticket of the given
     * orders qualifies. A ticket does not qualify when it:
     * - has been moved to third-party resale,
     * - has been posted for resale or sold,
     * - is transferred or pending transfer,
     * - is delivered by mail, print at home, box office or credit card,
     * - is a third-party primary URL ticket with a barcode URL,
     * - belongs to a voided order,
     * - is associated with an installment plan.
     *
     * @return true if the button should be hidden, false otherwise.
     */
    operator fun invoke(
        orders: List<Order>,
        venueSuppressionStatus: TmxSuppressedVenueStatus
    ): Boolean {
        // Case A: Suppressed venue -> HIDE
        if (venueSuppressionStatus is TmxSuppressedVenueStatus.TmxSuppressedVenue) return true
        // Collect tickets across all orders
        val allTickets: MutableList<Ticket> = mutableListOf()
        // Tickets are pooled across orders, so one qualifying ticket in any order is enough to
        // show the button.
        orders.forEach { allTickets.addAll(it.tickets) }
        // Case B: No tickets at all -> HIDE
        if (allTickets.isEmpty()) return true
        // Iterate until we find a ticket that qualifies
        for (ticket in allTickets) {
            // A ticket without any disqualification qualifies -> SHOW
            if (!ticket.thirdPartyResale &&
                ticket.postingStatus != Ticket.PostingStatus.POSTED &&
                ticket.postingStatus != Ticket.PostingStatus.SOLD &&
                ticket.transferStatus != Ticket.TransferStatus.COMPLETE &&
                ticket.transferStatus != Ticket.TransferStatus.PENDING &&
                ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL &&
                ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME &&
                // BOX_OFFICE disqualifies
                ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE &&
                ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD &&
                // Third-party primary URL with a barcode URL disqualifies
                (ticket.deliveryInfo.type != Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL ||
                        ticket.deliveryInfo.barcodeUrl.isEmpty()) &&
                !ticket.isVoidedOrder && // A voided order disqualifies
                // An installment plan disqualifies
                ticket.installmentPlanManagementUrl.isNullOrBlank()
            ) {
                // A THIRD_PARTY_PRIMARY_URL ticket still qualifies when its barcode URL is empty.
                // A null or blank installment URL counts as no plan. The loop stops at the first
                // qualifying ticket.
                return false
            }
        }
        // No qualifying ticket found -> HIDE
        return true
    }
}
