/*
 * Pairs a passive ticket page with its presenter. The presenter is started with the current
 * connection state and is told of later changes through onLoadingChanged and onConnectionChanged.
 * It then pushes display, toggle and launch calls to the view. Each posting or transfer button
 * gets separate visibility and availability calls, so a button can be shown yet disabled. Barcode
 * viewing and processing are suspend functions and must be called from a coroutine.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

/**
 * One ticket's page in the tickets pager: what TmxSingleTicketPresenter drives on its view and
 * what the view asks of the presenter. Written from the presenter's calls and overrides.
 */
interface TmxSingleTicketContract {

    interface View {
        fun applyBranding(ticketInfo: EventTicket)
        fun checkIfSeatRangeFits()
        fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket)
        fun displayCancelPostedTicket(ticketInfo: EventTicket)
        fun displayCancelTransferForTicket(ticketInfo: EventTicket)
        fun displayDownloadError()
        fun displayFlashSeatsTickets(ticketInfo: EventTicket)
        fun displayInfoIcon(isVisible: Boolean)
        fun displayIntentChooser(fileName: String)
        fun displayIntentPDF(url: String)
        fun displayNoInfoTicketHeader()
        fun displayParkwhizTickets(ticketInfo: EventTicket)
        fun displaySeatInfo(seatInfo: String)
        /**
         * The argument is nullable, so the view must cope with having no suppression data.
         */
        fun displaySeatSupressionViews(data: SeatSupression?)
        /**
         * Section and row may each be null on their own.
         */
        fun displaySectionAndRow(section: String?, row: String?)
        fun displayTicketDetails(ticketInfo: EventTicket)
        fun displayTicketImageData(ticketImageData: TicketImageData)
        fun displayTicketInfo(ticketInfo: EventTicket)
        fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket)
        fun displayTmxToast()
        fun displayUPSTrackPackage(ticketInfo: EventTicket)
        fun displayVerifiedLogo(isThirdPartyResale: Boolean)
        /**
         * Unlike launchManagePostingWebView, these two get ids rather than a URL, and their source
         * may be null.
         */
        fun launchCancelPostingWebView(eventId: String, postingId: String, source: EventSource?)
        fun launchEditListingWebView(eventId: String, postingId: String, source: EventSource?)
        fun launchLiveStream(url: String)
        /**
         * Here the source is required and only the URL may be null.
         */
        fun launchManagePostingWebView(eventSource: EventSource, url: String?)
        fun onAndroidPayPresenceError()
        fun setAvailableTicket()
        fun showDeviceLimitBottomSheetError(ticketId: String)
        fun showDownloadingProgress(isVisible: Boolean)
        fun showMFAForBarcode()
        fun showNoInternetDialog()
        fun showUrl(ticketInfo: EventTicket, url: String)
        fun showViewTicketLoadingProgressBar(isVisible: Boolean)
        /**
         * Visibility and availability come as separate calls for each of the four buttons, so a
         * visible button can still be disabled.
         */
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun toggleCancelPostingVisibility(isVisible: Boolean)
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
        fun toggleCancelTransferVisibility(isVisible: Boolean)
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun toggleEditPostingVisibility(isVisible: Boolean)
        fun toggleManagePostingAvailability(isEnabled: Boolean)
        fun toggleManagePostingVisibility(isVisible: Boolean)
    }

    interface Presenter {
        fun getModel(): TmxSingleTicketModel
        fun getPosition(): Int
        /**
         * Later connection and loading changes come through onConnectionChanged and
         * onLoadingChanged, not through another start call.
         */
        fun start(isConnected: Boolean)
        suspend fun viewBarcodeTapped()
        suspend fun processBarcode()
        fun ticketInfoIconTapped()
        fun ticketDetailsTapped()
        fun showPdfViewer()
        fun viewSuperbowlTapped()
        fun viewParkwhizTapped()
        fun viewFlashSeatsTapped()
        fun viewUPSTrackPackageTapped()
        fun watchOnTapped()
        /**
         * MFA success is reported per flow. One callback handles the barcode and one handles
         * save-to-phone, matching showMFAForBarcode on the view.
         */
        fun onMFASuccessForBarcode()
        fun onMFASuccessForSaveToPhone()
        fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean)
        fun onConnectionChanged(isConnected: Boolean)
        fun cancelPostedTicketTapped()
        fun cancelTransferTapped()
        fun downloadThirdPartyTicket()
        fun editPostedTicketTapped()
        fun installmentsTapped()
        fun manageButtonStates()
        fun setupEditPostingAvailability()
        fun loadAvailableTicket(isConnected: Boolean)
        fun manageListingsTapped()
        fun managePostedTicketTapped()
        /**
         * Unlike the tap and setup calls, which return nothing, these four members answer with a
         * Boolean.
         */
        fun shouldEnableCancelActionForPendingTransfer(): Boolean
        fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean
        fun shouldShowOnlyManageListingButton(): Boolean
        fun showOnlyManageListingButton(): Boolean
    }
}
