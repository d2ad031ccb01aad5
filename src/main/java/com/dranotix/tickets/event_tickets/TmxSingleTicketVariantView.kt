/*
 * Declares the calls that paint one ticket page for a given ticket state. The presenter picks one
 * state and calls the matching method with values it has already derived, such as counts, names,
 * dates and order ids. In TmxSingleTicketView most of these methods reset the page's state title,
 * message, action button and frame, then fill them in again. So the last state call made is the
 * one the user sees. A few methods instead launch a screen or swap only the frame. The two
 * properties hand the page and the bridge to helpers that hold only this interface.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

/**
 * The ticket states one ticket's page can show (available, delayed, posted, transferred, voided,
 * third party ...), each set up by TmxSingleTicketPresenter; singleTicketView is the page itself,
 * which the barcode helpers (enableAvailableTicketBarcode ...) reach through, and psdkBridge the
 * assign flow's. Written from the presenter's and those helpers' calls.
 */
internal interface TmxSingleTicketVariantView {
    /**
     * TmxSingleTicketView returns itself here.
     */
    val singleTicketView: TmxSingleTicketView
    /**
     * Injected through Koin in TmxSingleTicketView and first resolved when it is read.
     */
    val psdkBridge: PSDKBridge

    fun displayThirdPartyFailedTicket(ticketInfo: EventTicket)
    fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: EventTicket)
    fun displayThirdPartyRefundedTicket(ticketInfo: EventTicket)
    fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: EventTicket)
    fun displayThirdPartyTicketCompletedUPS(ticketInfo: EventTicket)
    fun displayThirdPartyTicketDelayedUPS(ticketInfo: EventTicket)
    fun displayThirdPartyTicketInProgress()
    fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: EventTicket)
    fun displayThirdPartyTicketPDF()
    fun displayThirdPartyTicketParkwhiz(ticketInfo: EventTicket)
    /**
     * Month and day may be null; TmxSingleTicketView puts empty strings in their place in the
     * message.
     */
    fun displayThirdPartyTicketReadyBy(seatQuantity: Int, month: String?, day: String?)
    fun displayThirdPartyTicketSuperbowl(ticketInfo: EventTicket)
    fun launchInstallmentsWebView(url: String, source: EventSource?)
    /**
     * TmxSingleTicketView fills the frame with the assign card. orderId sets the order line,
     * isAttended shows the scanned indicator, and assignEnabled shows the manage button.
     */
    fun loadAssignState(
        ticketInfo: EventTicket,
        orderId: String?,
        eventId: String,
        eventName: String,
        source: EventSource?,
        assignSecureTicketData: AssignEntity,
        assignEnabled: Boolean,
        isAttended: Boolean
    )
    fun setupAvailableTicket(entryGate: String?, delivery: Delivery?, isAttended: Boolean)
    fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?)
    /**
     * countDownDuration is in milliseconds; TmxSingleTicketView shows it as hours and minutes.
     */
    fun setupAvailableTicketWithTimer(ticketInfo: EventTicket, countDownDuration: Long)
    fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, claimedCount: Int)
    fun setupDelayedTicket()
    /**
     * An empty list leaves the page without an order-id message.
     */
    fun setupFakeTicket(orderIds: List<String>)
    fun setupPendingInstallments()
    /**
     * In TmxSingleTicketView the cancel-transfer button is enabled only while areTicketsLoading is
     * false and transferId is not blank.
     */
    fun setupPendingTransfer(
        orderId: String?,
        areTicketsLoading: Boolean,
        transferId: String?,
        transferDate: String?,
        firstName: String?,
        lastName: String?,
        sentCount: Int
    )
    /**
     * When the tickets are loading, TmxSingleTicketView disables the posting buttons.
     */
    fun setupPostedTicket(
        posting: TmxPostingItem?,
        orderId: String?,
        isPending: Boolean,
        areTicketsLoading: Boolean,
        listedCount: Int,
        addDatetime: String,
        isF2FExchangeEnabled: Boolean,
        assignEnabled: Boolean
    )
    fun setupResoldTicket(posting: TmxPostingItem?, orderId: String?, soldCount: Int, addDatetime: String?)
    fun setupStreamingAvailableTicket(entryGate: String?, promoterBranding: PromoterBranding?)
    /**
     * countDownDuration is in milliseconds, as in setupAvailableTicketWithTimer.
     */
    fun setupStreamingTicketWithTimer(countDownDuration: Long)
    fun setupSuppressedVenueTicket(appName: String?, appUrl: String?)
    fun setupThirdPartyNotificationTicket(ticketInfo: EventTicket)
    fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: EventTicket)
    fun setupThirdPartyTicket(entryGate: String?)
    fun setupUnavailableTicket(entryGate: String?)
    fun setupUnknownTicketPlaceholder(ticketInfo: EventTicket)
    fun setupVoidedOrder(orderIds: List<String>)
}
