package com.dranotix.tickets.event_tickets

/**
 * A ticket shown in the Event Tickets screen.
 *
 * @param mEventId Event ID
 * @param mEventCode Event code
 * @param mEventName Event name
 * @param mTicketId Ticket ID
 * @param mTicketType Ticket type
 * @param mSeatLabel Seat label
 * @param mSectionLabel Section label
 * @param mRowLabel Row label
 * @param mOrderId Order ID
 * @param mOrderStatus Order status
 * @param delivery Delivery info
 * @param mDeliveryServiceType Delivery service type
 * @param mTransferStatus Current transfer status of the ticket
 * @param mPurchaseDate Purchase date
 * @param mOrderPurchaseDate Order purchase date
 * @param mPrintStatus Print status
 * @param mPrintEligibility Print eligibility
 * @param mOrderSource Order source
 * @param mEventCPRStatus Event CPR status
 */
data class PSDKEventTicket(
        val mEventId: String?,
        val mEventCode: String?,
        val mEventName: String?,
        val mTicketId: String?,
        val mTicketType: String?,
        val mSeatLabel: String?,
        val mSectionLabel: String?,
        val mRowLabel: String?,
        val mOrderId: String?,
        val mOrderStatus: String?,
        val delivery: TmxEventTicketsResponseBody.Delivery?,
        val mDeliveryServiceType: String?,
        val mTransferStatus: String?,
        val mPurchaseDate: String?,
        val mOrderPurchaseDate: String,
        val mPrintStatus: String,
        val mPrintEligibility: String,
        val mOrderSource: String,
        val mEventCPRStatus: String?
)
