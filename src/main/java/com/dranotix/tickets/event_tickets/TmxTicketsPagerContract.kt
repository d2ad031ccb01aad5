/*
 * Defines the two sides of the event tickets pager. View holds the UI operations the presenter
 * drives: showing and enabling buttons, progress states, dialogs, page selection, and starting the
 * resale, transfer and assign flows. Presenter holds what the view calls on taps, page changes,
 * connectivity and MFA results. It also exposes read-only event and ticket data for the view to
 * read directly. setView gives the presenter the View it reports back to.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

import androidx.lifecycle.LifecycleCoroutineScope

internal interface TmxTicketsPagerContract {
    interface View {
        fun displayTicketActionActivity(url: String?)
        fun displayPopup()
        fun displayMfaForTransfer()

        fun showExperienceButtonBar()

        fun hideExperienceButtonBar()

        fun showMoreOptionsButtonBar()
        fun hideMoreOptionsButtonBar()
        /**
         * The display methods toggle visibility, the set...State methods toggle enabled state, and
         * the ...Progress methods toggle a loading indicator, so a button can be shown but
         * disabled or busy.
         */
        fun displayMoreOptionsButton(display: Boolean)
        fun displayExperienceActionButton(display: Boolean)
        fun displaySendActionButton(display: Boolean)
        fun displaySellActionButton(display: Boolean)
        fun displayOrdersActionButton(display: Boolean)
        fun setExperienceButtonState(enabled: Boolean)
        fun setSellButtonState(enabled: Boolean)
        fun setTransferButtonState(enabled: Boolean)
        fun setResaleButtonProgress(isLoading: Boolean)
        fun setResaleActionButtonProgress(isLoading: Boolean)
        fun setOrdersButtonState(enabled: Boolean)
        fun setMoreOptionsButtonState(enabled: Boolean)
        fun setTransferButtonProgress(isLoading: Boolean)
        fun hideSellButton()
        fun hideSellContainer()
        fun hideSendButton()
        fun refreshTicketsView()
        fun displaySeriesDialog()

        /**
         * One flag per experience action; the matching taps return through doUpgradeTickets,
         * doSitWithFriendsTickets and doNotGoingTickets.
         */
        fun updateExperienceActionSheet(
            canUpgrade: Boolean,
            canSitWithFriends: Boolean,
            canNotGoing: Boolean
        )

        fun showError(exceptionMessage: String)
        fun displayVenueBanner(showBanner: Boolean)
        fun hideTicketActions()
        /**
         * Each shown action, when tapped, goes back to the presenter through
         * onDynamicActionTapped.
         */
        fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>)
        /**
         * The default of false lets callers omit the flag for a plain transfer.
         */
        fun sendTickets(isBulkTransferEnabled: Boolean = false)

        fun sendTransferInitiateAnalyticEvent(
            mSelectedTickets: List<EventTicket>,
            context: Context
        )

        /**
         * healthCheck is nullable, so a hidden row can be requested without one.
         */
        fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?)

        /**
         * eventSource is nullable here, while startNAMResale and startNAMTransfer require a
         * non-null source.
         */
        fun launchResaleWebView(
            eventId: String,
            eventSource: EventSource?,
            tickets: List<EventTicket>,
            forcedHostEvent: Boolean,
            isTransfer: Boolean
        )


        fun navigateTo(index: Int)
        fun barcodeSelected(
            position: Int,
            superBowlOnly: Boolean,
            eventTicket: EventTicket
        )

        fun setTicketCardHeight(size: Float)
        fun populateEventList(ticketsInfo: List<EventTicket>)
        fun setCurrentPageItem(position: Int)
        fun setupSeatGeekSellButton(url: String)
        fun startAssign(event: EventUI)
        fun editAssign(event: EventUI, tickets: List<EventTicket>)
        fun startNAMResale(eventId: String, eventSource: EventSource)
        fun startNAMTransfer(eventId: String, eventSource: EventSource)
        fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck)
        /**
         * The two flags are passed separately, so the popup can cover transfer, resale or both.
         */
        fun displayTransferResaleDisabledPopup(
            canTransfer: Boolean,
            canResale: Boolean
        )

        fun showCannotTransferResaleLabel(
            includeF2FTicket: Boolean,
            transferEnabled: Boolean,
            resaleEnabled: Boolean
        )

        fun displayExperienceMenuItem(isVisible: Boolean)

        fun setTicketsLoading(isLoading: Boolean)
    }

    interface Presenter {
        fun enableRefreshTicketsView()
        fun disableRefreshTicketsView()
        fun handleRefreshTicketsView()
        fun doNotGoingTickets()
        fun doSitWithFriendsTickets()
        fun doUpgradeTickets()
        fun onHealthCheckMoreInfoTapped()
        fun onPageChanged(position: Int)
        /**
         * Called with the current connectivity, so the action buttons can be enabled or disabled
         * to match it.
         */
        fun updateActionButtonsState(isConnected: Boolean)
        fun handleSell()
        fun handleTransfer(tickets: List<TicketUI>)
        fun startResale()
        fun startTransfer()
        /**
         * These three callbacks carry the outcome of the MFA step that the view starts with
         * displayMfaForTransfer.
         */
        fun onMfaTransferInvalidDvtError()
        fun onMfaForTransferSuccess()
        fun onMfaForTransferError(multiFactorAuthError: MFAErrorType)
        fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction)
        fun onMoreOptionsTapped()
        fun hasSaleableTickets(): Boolean
        fun experienceBtnClick()
        /**
         * Coroutines launched in a LifecycleCoroutineScope are cancelled when that lifecycle is
         * destroyed; ticketToSelect may be null.
         */
        fun start(lifecycleScope: LifecycleCoroutineScope, ticketToSelect: EventTicket?)
        fun setSaleableTickets(saleableTickets: List<EventTicket>)
        fun hasHealthCheck(): Boolean
        fun onTransferDismissed()
        fun onTransferResaleDisabledLabelClicked()
        fun onTransferForSeriesOkay()
        /**
         * Takes the new ticket list together with the current position and an optional ticket to
         * select.
         */
        fun updateAdapter(
            eventTickets: List<EventTicket>,
            currentSelectedPosition: Int,
            ticketToSelect: EventTicket?
        )

        fun calculateTicketCardHeight()
        /**
         * Returns the DownloadManager.Request for pdfUrl instead of queuing it; the sotcCookie
         * value is supplied along with it.
         */
        fun getPDFRequestFromDownloadManager(pdfUrl: String, sotcCookie: String): DownloadManager.Request
        fun getPDFIntent(pdfUri: Uri): Intent
        fun setTicketsLoading(isLoading: Boolean)

        fun isManageTicketsEnabled(): Boolean
        fun isTransferEnabledForTickets(): Boolean
        fun isSellEnabledForTickets(): Boolean
        fun isSeatUpgradesModuleDisabled(): Boolean
        fun isMoreTicketActionsModuleDisabled(): Boolean
        fun isSportsXR(): Boolean
        /**
         * Takes a Prebuilt module and returns one, so callers use the returned value.
         */
        fun applyCMSModuleEligibility(prebuilt: CMSModule.Prebuilt): CMSModule.Prebuilt
        fun isManageTicketsLabelEnabled(): Boolean
        fun isHostSeatUpgradesModuleDisabled(): Boolean

        /**
         * The properties below are read directly by the view.
         */
        val hasTicketsAvailableForSeatUpgrades: Boolean
        fun setView(view: View)

        val orderDataList: List<OrderData>
        val manageTicketsUrl: String
        val uniqueId: String
        val eventInfo: EventInfo
        /**
         * Nullable, so a ticket may not be selected.
         */
        val ticketInfo: EventTicket?
        val allTickets: List<EventTicket>
        val globalEventId: String
        val venueId: String
        val artistId: String
        val hasThirdParty: Boolean
        /**
         * Nullable, so callers must handle a missing source before calling the View methods that
         * need a non-null one.
         */
        val eventSource: EventSource?
        val eventName: String
        val eventId: String
        /**
         * Nullable, so there may be no order data.
         */
        val presenceEventOrder: EventOrders?
    }
}
