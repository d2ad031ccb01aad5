package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,

    // ticket event use case
    private val loadEventUseCase: LoadEventUseCase,
    private val fetchEventByIdUseCase: FetchEventByIdUseCase,

    // ui use cases
    private val getTicketTitleUseCase: GetTicketTitleUseCase,
    private val getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getHideViewTicketsUseCase: GetHideViewTicketsUseCase,

    // url use case
    private val getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    private val getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    private val getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    private val getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    private val getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    private val configManager: ConfigManager,

    // transfer use case
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,

    // CMS module use cases
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val loadExternalModulesUseCase: LoadExternalModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    
    // action eligibilities
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    
    private val legacyEditListingWebIntentUseCase: LegacyEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
    
    // network connectivity
    private val networkConnectivityManager: ReactiveNetworkConnectivityManager,
) : BaseViewModel<
    OrdersViewModel.Intent,
    OrdersViewModel.State,
    >(OrdersViewModel.State()) {

    init {
        // Every connectivity emission is dispatched as a DeviceConnected intent. Collection is
        // tied to viewModelScope, so it stops when the view model is cleared and needs no manual
        // unsubscribe.
        networkConnectivityManager.networkState
            .onEach { invoke(Intent.DeviceConnected(it)) }
            .launchIn(viewModelScope)
    }

    /**
     * Applies seat upgrade eligibility to CMS modules. An ACCOUNT_MANAGER_SEAT_UPGRADES module
     * is hidden unless some order has at least one AVAILABLE ticket; a HOST_SEAT_UPGRADES module
     * is hidden unless some order has at least one ticket eligible for upgrade. Other modules
     * are returned unchanged.
     */
    private fun applySeatUpgradeModuleEligibility(
        modules: List<CMSModule>,
        orders: List<Order>
    ): List<CMSModule> {
        // Module order and count are preserved, so the caller can replace its module list
        // one-for-one.
        return modules.map { module ->
            when (module) {
                is CMSModule.Prebuilt -> when (module.type) {
                    PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
                        // With no orders, or only orders without tickets, any() is false and the
                        // module ends up hidden.
                        val hasEligibleTickets = orders.any { order ->
                            order.tickets.any { ticket ->
                                ticket.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE
                            }
                        }
                        // This overwrites whatever isHidden value the module already had, in both
                        // directions. A module that arrived hidden is shown again when an eligible
                        // ticket exists.
                        module.copy(isHidden = !hasEligibleTickets)
                    }
                    // Eligibility here comes from the ticket's own upgrade check, not from
                    // exchangeStatus. A ticket can enable one upgrade module without enabling the
                    // other.
                    PrebuiltType.HOST_SEAT_UPGRADES -> {
                        val hasEligibleTickets = orders.any { order ->
                            order.tickets.any { ticket ->
                                ticket.isOrderEligibleForUpgrade()
                            }
                        }
                        // As above, this replaces any incoming isHidden value rather than
                        // combining with it.
                        module.copy(isHidden = !hasEligibleTickets)
                    }
                    else -> module
                }
                else -> module
            }
        }
    }

    private fun sendTransferInitiatedAnalytics(
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo
    ) {
        // The count is the list size, so duplicate entries are counted again. An empty list
        // reports 0 tickets and a face value of 0.0.
        val ticketCount = transferableTickets.size
        // total face value of the tickets being transferred
        var faceValue = 0.0
        // This sums the per-ticket prices as doubles. For example, tickets priced 45.5 and 30 give
        // a face value of 75.5. Floating-point addition can leave small rounding residue in the
        // total.
        for (ticket in transferableTickets) {
            faceValue += ticket.ticketPrice.toDouble()
        }
        // The same transfer start is reported to two sinks: this delegate event with full details,
        // and the proxy API below with the count only. Both must receive the same ticketCount.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                Bundle().apply {
                    putInt(
                        UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName,
                        ticketCount
                    )
                    // The name and date are taken as-is from the event info. If either is null,
                    // the bundle stores null under that key.
                    putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, eventInfo.mEventName)
                    putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, eventInfo.mDisplayDateTime)
                    putDouble(
                        UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                        faceValue
                    )
                }
            )
        )
        // This runs after the delegate event, so the proxy call only sees the count already
        // computed above.
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(ticketCount)
    }

    // Loading is cleared together with raising the toast so the screen never shows a spinner
    // alongside the error. The rest of the state is kept unchanged.
    private fun State.toGenericErrorToast(): State =
        copy(showGenericErrorToast = true, isLoading = false)
}
