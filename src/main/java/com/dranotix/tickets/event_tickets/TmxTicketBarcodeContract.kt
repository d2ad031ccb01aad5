/*
 * Declares one ticket's barcode area as a view and presenter pair. The presenter's suspend start
 * and updateTickets receive the connection state or a new ticket, along with a Context. The view
 * exposes one call per element it can draw, from the secure entry barcode to the wallet buttons
 * and seat suppression. Wallet and assign clicks come back to the presenter through its click
 * methods.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

/**
 * One ticket's barcode area: the presenter decides what the ticket shows (secure entry barcode,
 * delivery option, delayed or super bowl ticket, assign preview, seat data and suppression,
 * wallet buttons, colours) and the view draws it.
 */
interface TmxTicketBarcodeContract {
    interface View {
        fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?)

        fun disableScreenCapture()

        fun presentAddingToWalletSheet()

        fun showProgress(isLoading: Boolean)

        fun displayAndroidPay(url: String, eventId: String?)

        fun displayGoogleWallet(url: String, ticket: EventTicket?)

        fun updateTickets(eventTicket: EventTicket)

        fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: Delivery?)

        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean)

        fun displayTicketHeading(headingText: String?)

        fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?)

        fun displayCustomerName(customerName: String?)

        fun displayCustomerReferenceNumber(customerId: String?)

        fun displayEntryGate(entryGate: String?)

        fun displayGoogleWalletButton(isVisible: Boolean)

        fun displaySaveToPhoneButton(isVisible: Boolean)

        fun startAssign()

        /**
         * Takes the token or barcode as one nullable string, along with the third-party flag and
         * RetVersion that go with it.
         */
        fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion)

        fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?)

        fun displaySeatSupressionViews(data: SeatSupression?)

        fun displayDelayedTicket()

        fun showNoInternetDialog()

        /**
         * This is the only view member that returns a value; every other call pushes data to the
         * view.
         */
        fun isAppSupportingColorization(): Boolean
    }

    interface Presenter {
        /**
         * Because start and updateTickets are suspend functions, they must be called from a
         * coroutine; the other presenter methods are plain calls.
         */
        suspend fun start(isDeviceConnected: Boolean, context: Context)

        suspend fun updateTickets(eventTicket: EventTicket, context: Context)

        /**
         * These two checks return plain Booleans, which is the shape the view's
         * displayGoogleWalletButton and displaySaveToPhoneButton take.
         */
        fun canDisplayGoogleWallet(): Boolean

        fun canDisplaySaveToPhone(): Boolean

        fun addAllTicketsToWallet()

        fun getEventId(): String?

        fun getTicketId(): String?

        fun handleLiveNationColorization()

        fun saveToAndroidPayClicked()

        fun saveToGoogleWalletClicked()

        fun startAssignFlow()
    }
}
