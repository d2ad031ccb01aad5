/*
 * Runs the orders screen for one event as an intent and state machine. reduce turns each Intent
 * into a new immutable State without suspending. process does the suspending work (loading the
 * event, resolving an event by id, deciding on MFA) and returns a follow-up Intent or null; reduce
 * has a branch for every Intent, including each one process returns. Loading goes LoadEvent, then
 * one LoadEventUseCase result that process splits into a UI model and a LegacyDataState, then
 * EventLoaded, which stores both and lets process replay any jump-to action or assign request held
 * in State. Order actions mostly read legacyDataState to build web intents, alerts or bottom
 * sheets. One-shot fields such as navigation, alertState and showGenericErrorToast stay set until
 * a dismiss or consume intent clears them.
 */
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
import android.net.Uri
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.listing.ListingFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdResult
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.core.arch.presentation.viewmodel.BaseState

/**
 * Every collaborator arrives through this internal constructor. Some use cases are called from
 * reduce, such as the web intent builders, the transfer and listing flow types, the assign status
 * and the date formatters. reduce is not a suspend function, so those calls cannot suspend. The
 * loading, event-by-id and MFA use cases are called from process, which may suspend. The base
 * class starts from a default State(), so eventState and legacyDataState both begin as
 * ContentState.Loading.
 */
class OrdersViewModel internal constructor(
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
    // The subscription lives as long as viewModelScope. Until the first emission arrives,
    // isDeviceConnected keeps its default of false.
    init {
        // Each connectivity value is dispatched as DeviceConnected. Its reduce branch only copies
        // the flag into State; process has no work for it.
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
        // The result keeps the size and order of the input list; only Prebuilt modules of the two
        // seat-upgrade types get a new shouldShowModule value. Modules are matched by type alone,
        // so two ACCOUNT_MANAGER_SEAT_UPGRADES modules in one list both get the same flag.
        return modules.map { module ->
            when (module) {
                is CMSModule.Prebuilt -> when (module.type) {
                    PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
                        // Example: two orders, one holding a single ticket whose exchangeStatus is
                        // AVAILABLE, give true. An empty orders list, or orders with no tickets,
                        // give false, which hides the module.
                        val hasEligibleTickets = orders.any { order ->
                            order.tickets.any { ticket ->
                                ticket.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE
                            }
                        }
                        // This overwrites whatever shouldShowModule value the module already had, in both
                        // directions. A module that arrived hidden is shown again when an eligible
                        // ticket exists.
                        module.copy(shouldShowModule = hasEligibleTickets)
                    }
                    PrebuiltType.HOST_SEAT_UPGRADES -> {
                        // This reads the per-ticket isOrderEligibleForUpgrade flag. One such
                        // ticket in any order is enough to show the module, and an empty orders
                        // list gives false.
                        val hasEligibleTickets = orders.any { order ->
                            order.tickets.any { ticket ->
                                ticket.isOrderEligibleForUpgrade
                            }
                        }
                        // As above, this replaces any incoming shouldShowModule value rather than
                        // combining with it.
                        module.copy(shouldShowModule = hasEligibleTickets)
                    }
                    else -> module
                }
                else -> module
            }
        }
    }

    // Reports a transfer start to two sinks, the user analytics handler and the proxy analytics
    // API, with the same ticket count. reduce calls it for both the native and the web transfer
    // flows, so opening either flow records a start even if the user later backs out.
    private fun sendTransferInitiatedAnalytics(
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo
    ) {
        // The count is every ticket in the transferable list passed in, not only those in the
        // chosen order.
        val ticketCount = transferableTickets.size
        // total face value of the tickets being transferred
        var faceValue = 0.0
        for (ticket in transferableTickets) {
            // Example: two tickets priced 25.5 and 40 give a faceValue of 65.5. An empty list
            // sends a count of 0 and a face value of 0.0.
            faceValue += ticket.getTicketPrice().toDouble()
        }
        // The Bundle keys come from the ActionData enum names, and the event name and date come
        // straight from the legacy EventInfo fields, which may be null.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                Bundle().apply {
                    putInt(
                        UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName,
                        ticketCount
                    )
                    putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, eventInfo.mEventName)
                    putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, eventInfo.mDisplayDateTime)
                    putDouble(
                        UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                        faceValue
                    )
                }
            )
        )
        // The proxy tracker receives only the ticket count, not the face value or the event
        // details.
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(ticketCount)
    }

    // It also clears isLoading, so a failed order click does not leave a spinner running. The
    // toast flag stays true until OnGenericErrorToastShown resets it.
    private fun State.toGenericErrorToast(): State =
        copy(showGenericErrorToast = true, isLoading = false)

    // eventState holds the UI model built from the loaded event, while legacyDataState holds the
    // legacy response objects that the order actions need. Both are set together by EventLoaded.
    // bottomSheetState allows at most one sheet, so opening a sheet replaces any open one.
    // pendingJtoAction and pendingOnAssignFlowNoAttending remember requests made while loading and
    // are replayed after a successful EventLoaded. pendingIntent holds the intent to resume after
    // MFA. walletLink is an empty string when the event has no wallet token.
    data class State(
        val isLoading: Boolean = false,
        val eventState: ContentState<EventUIItem> = ContentState.Loading,
        val bottomSheetState: BottomSheetState? = null,
        val unavailableActionSheetState: UnavailableSheetState? = null,
        val alertState: AlertState? = null,
        val webPage: String? = null,
        val navigation: Navigation? = null,
        val pendingIntent: Intent? = null,
        val showGenericErrorToast: Boolean = false,
        val legacyDataState: ContentState<LegacyDataState> = ContentState.Loading,
        val eventInfo: EventInfoState? = null,
        val showProgressDialog: Boolean = false,
        val error: ErrorResponse? = null,
        val pendingJtoAction: TicketsSDKSingleton.ActionType? = null,
        val analyticsData: CMSAnalyticsData? = null,
        val pendingOnAssignFlowNoAttending: Boolean = false,
        val isDeviceLimitExceeded: Boolean = false,
        val showDeviceLimitSheet: Boolean = false,
        val walletLink: String = "",
        val isDeviceConnected: Boolean = false
    ) : BaseState

    // Covers user actions, results of process, and housekeeping intents that clear one-shot State
    // fields once the UI has acted on them.
    sealed interface Intent : BaseIntent {
        /**
         * reduce stores eventInfo and isNfcSupported in State.eventInfo, which OnRefreshRequested
         * later reuses to load again. process runs the actual load.
         */
        data class LoadEvent(
            val eventInfo: TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean = false,
        ) : Intent

        /**
         * This is the jump-to entry point. process resolves the id to an EventInfo and chains into
         * LoadEvent. reduce keeps actionType as a pending action only if it is transfer or sell.
         */
        data class LoadEventById(
            val eventId: String,
            val eventIdType: TicketsSDKSingleton.EventIdType,
            val isNfcSupported: Boolean,
            val actionType: TicketsSDKSingleton.ActionType?,
        ) : Intent

        /**
         * Clears pendingJtoAction. process returns it after an EventLoaded whose pending action
         * maps to no OrderAction.
         */
        data object ConsumePendingJtoAction : Intent

        /**
         * Clears navigation in the same way as ResetNavigation. Both set the field to null and
         * change nothing else.
         */
        data object ConsumeNavigation : Intent

        /**
         * This and the following Open*Sheet intents each build their BottomSheetState straight
         * from the intent fields, with no lookup into loaded data.
         */
        data class OpenUPSDelayedSheet(val url: String) : Intent

        data class OpenFlashSeatsSheet(val type: ClientConfig.FlashSeatsType, val appUrl: String?, val visitCenterUrl: String?): Intent

        data class OpenInstallmentsPaymentSheet(val installmentPlanManagementUrl: String) : Intent

        data class OpenTrackingUPSSheet(val url: String, val trackingNumber: String?) : Intent

        data class OpenMobileTransferSheet(val type: ClientConfig.MobileTransferType, val url: String?) : Intent

        data class OpenDigitalTicketSheet(val type: ClientConfig.DigitalTicketsType) : Intent

        /**
         * id is matched against the ids of the orders in the loaded event. If there is no match,
         * or no loaded data, the generic error toast is shown instead.
         */
        data class OpenOrderDetailsSheet(val id: String) : Intent

        data object DismissSheet : Intent

        data object DismissDeviceLimitSheet : Intent

        data object ResetNavigation : Intent

        /**
         * process creates this intent from OnOrderClickInSelector once an order has been chosen.
         * If MFA is needed first, it is wrapped inside OnMfaRequired.
         */
        data class OnProcessOrderClick(
            val orderAction: OrderAction,
            val orderId: String
        ) : Intent

        data object OnDismissTransferFlow : Intent

        /**
         * The response supplies the recipient, transfer URL, note and transfer type, which reduce
         * turns into SMS navigation when a message can be built.
         */
        data class OnTransferCompleted(val transferData: TmxInitiateTransferResponseBody) : Intent

        /**
         * pendingIntent is stored in State and returned by process when OnMfaSuccess arrives,
         * which resumes the interrupted action.
         */
        data class OnMfaRequired(val memberId: String, val pendingIntent: Intent) : Intent

        data object OnMfaSuccess : Intent

        /**
         * ticketId selects a legacy ticket by mTicketId. The result is a confirmation alert, not
         * an immediate cancel.
         */
        data class CancelTransfer(val ticketId: String) : Intent

        data object EditAssign : Intent

        /**
         * This is the entry point from the floating action bar. Depending on eligibility it opens
         * the order selector, the unavailable-action sheet or a direct navigation.
         */
        data class OnClickAction(val action: OrderAction) : Intent

        /**
         * reduce closes the selector and starts loading. process then reads the selector's action
         * from the state it receives and decides whether MFA must come first.
         */
        data class OnOrderClickInSelector(val orderId: String, val data: LegacyDataState?) : Intent

        data class OnViewTicketsClick(val eventDetails: EventDetails) : Intent

        data object OnHelpButtonClick : Intent

        /**
         * reduce copies the supplied event data straight into StartAssignFlow navigation. No
         * assign status lookup is made.
         */
        data class OnStartAssignFlowRequested(val assignEventData: EventUI) : Intent

        data class OnEditAssignFlowRequested(
            val assignEventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Intent

        /**
         * reduce sets eventState back to Loading. process then reissues LoadEvent from the stored
         * EventInfoState.
         */
        data object OnRefreshRequested : Intent

        data object OnDismissAlert : Intent

        data object OnGenericErrorToastShown : Intent

        /**
         * process returns this for every failure it detects itself, so all of them show the same
         * toast through toGenericErrorToast.
         */
        data object OnGenericErrorToastRequested : Intent

        data object OnDismissProgressDialog : Intent

        data object OnProgressDialogRequested : Intent

        /**
         * The flow type decides between a native confirmation alert and a web intent.
         */
        data class OnCancelListingClick(
            val ticketId: String,
        ) : Intent

        /**
         * Unlike cancel listing, this also needs the ticket's posting id, and it always opens a
         * web intent.
         */
        data class OnEditListingClick(
            val ticketId: String,
        ) : Intent

        data object DismissWebpage : Intent

        data object DismissUnavailableActionSheet : Intent

        data object OpenFAQ : Intent

        /**
         * If the event is still loading, the request is only remembered. After a successful
         * EventLoaded, process replays it.
         */
        data object OnAssignFlowNoAttending : Intent

        data class OpenWebpage(val url: String) : Intent

        /**
         * The URL is wrapped in an ACTION_VIEW intent and sent through the same LegacyWebView
         * navigation used for the web flows.
         */
        data class OpenExternalView(val url: String) : Intent

        /**
         * process returns this with both states built from a single load result, so the two states
         * are both Data or both Error.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>
        ) : Intent

        /**
         * reduce records an ErrorResponse in State.error. process then turns the intent into an
         * EventLoaded whose two states are both errors with this status code.
         */
        data class ObserveEventError(
            val statusCode: Int,
            val description: String?
        ) : Intent

        data class DeviceConnected(val isDeviceConnected: Boolean) : Intent

        /**
         * reduce leaves State unchanged. process converts this into SendAnalyticsCMSV2 through
         * toEventOrders on eventInfo.
         */
        data class OnAnalyticsRequested(
            val moduleId: String,
            val buttonTitle: String,
            val eventInfo: TmxEventListModel.EventInfo?,
        ) : Intent

        /**
         * reduce stores these values in State.analyticsData until ClearAnalyticsData resets the
         * field to null.
         */
        data class SendAnalyticsCMSV2(
            val eventOrders: EventOrders,
            val moduleId: String,
            val buttonTitle: String,
        ) : Intent

        data object ClearAnalyticsData: Intent
    }

    // Only one alert can be shown at a time. OnDismissAlert clears it.
    sealed interface AlertState {
        data class CancelTransfer(val cancelTransferData: CancelTransferData) : AlertState

        /**
         * reduce sets this only with a ticket it has just found by id, even though the type allows
         * null.
         */
        data class CancelListing(val eventTicket : TmxEventTicketsResponseBody.EventTicket?) : AlertState
    }

    // Each variant describes one sheet. Order-related variants are built from loaded data, while
    // the others carry the values from their Open* intent.
    sealed interface BottomSheetState {
        /**
         * action records which OrderAction opened the selector. process reads it back when an
         * order is picked, so the chosen order goes to the matching flow.
         */
        data class OrderSelector(
            val eventName: String,
            val eventDateTime: String,
            val orders: List<OrderSelectorUIItem>,
            val action: OrderAction
        ) : BottomSheetState

        /**
         * orderId is null when the order's showOrderId is false. purchaseDate is an empty string
         * when formatting gives null.
         */
        data class OrderDetails(
            val orderId: String?,
            val purchaseDate: String,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState

        data class InstallmentPayment(val installmentPlanManagementUrl: String): BottomSheetState

        data class TrackingUPS(val url: String, val trackingNumber: String?): BottomSheetState

        data class DelayedUPS(val url: String): BottomSheetState

        data class FlashSeats(
            val type: ClientConfig.FlashSeatsType,
            val appUrl: String?,
            val visitCenterUrl: String?
        ): BottomSheetState

        data class MobileTransfer(val type: ClientConfig.MobileTransferType, val url: String?): BottomSheetState

        data class DigitalTickets(val type: ClientConfig.DigitalTicketsType): BottomSheetState

        data class LegacyTransferFlow(
            val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val bulkTransferEnabled: Boolean
        ) : BottomSheetState

        /**
         * This is the sheet that reduce builds for the native transfer flow. It takes every
         * transferable ticket of the event, plus the event's bulk-transfer flag.
         */
        data class LegacyNativeTransferFlow(
            val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val bulkTransferEnabled: Boolean
        ) : BottomSheetState
    }

    // reduce is synchronous and returns a new State for every Intent. Some branches also make side
    // calls, namely analytics events and non-suspending use cases. Branches that need loaded data
    // fall back to the generic error toast when that data is missing.
    override fun reduce(prevState: State, event: Intent): State {
        return when (event) {
            is Intent.LoadEvent -> prevState.copy(
                eventState = ContentState.Loading,
                eventInfo = EventInfoState(event.eventInfo, event.isNfcSupported)
            )

            is Intent.LoadEventById -> prevState.copy(
                eventState = ContentState.Loading,
                pendingJtoAction = event.actionType.takeIf {
                    // Example: transfer or sell is kept, while view or null becomes null. After
                    // loading, only transfer and sell map to an OrderAction.
                    it != null && it != TicketsSDKSingleton.ActionType.view
                }
            )

            is Intent.OpenOrderDetailsSheet -> {
                // The order is looked up in the UI model (eventState), not in the legacy tickets,
                // so this only succeeds once eventState is Data.
                val data = prevState.eventState.getOrNull()
                val order = data?.orders?.find { it.id == event.id }
                order?.let {
                    // The purchase date goes through formatEventDateUseCase, not
                    // formatPurchaseDateUseCase, and a null result becomes an empty string.
                    prevState.copy(
                        bottomSheetState = BottomSheetState.OrderDetails(
                            orderId = it.id.takeIf { _ -> it.showOrderId },
                            purchaseDate = formatEventDateUseCase(
                                date = it.purchaseDate
                            ).orEmpty(),
                            receiptUrl = it.receiptUrl,
                            invoiceUrl = it.invoiceUrl,
                            orderUrl = it.orderUrl
                        )
                    )
                } ?: prevState.toGenericErrorToast()
            }

            is Intent.DismissSheet -> prevState.copy(
                bottomSheetState = null
            )

            is Intent.DismissDeviceLimitSheet -> prevState.copy(
                showDeviceLimitSheet = false
            )

            is Intent.ResetNavigation -> prevState.copy(
                navigation = null
            )

            is Intent.EventLoaded -> {
                // successData is null for Loading and Error states. Every value derived from it
                // then falls back to empty or false.
                val successData = event.event.getOrNull()
                // The link is a fixed URL prefix followed by walletJWT. A null or empty JWT gives
                // an empty string, never a link with nothing after the prefix.
                val walletLink =
                    if (!successData?.walletJWT.isNullOrEmpty()) {
                        "https://pay.google.com/gp/v/save/${successData?.walletJWT}"
                    } else {
                        ""
                    }

                // On an error load the deferred assign request is dropped. Otherwise it is kept so
                // that process can replay it after this intent.
                val shouldPendingOnAssign =
                    if (event.event is ContentState.Error) false else {
                        prevState.pendingOnAssignFlowNoAttending
                    }

                // Same rule for the jump-to action: it is dropped on error and kept on success or
                // Loading, so process can turn it into OnClickAction.
                val resetJtoAction = if (event.event is ContentState.Error) {
                    null
                } else {
                    prevState.pendingJtoAction
                }

                // isDeviceLimitExceeded is true only when the loaded data says binding failed
                // because of too many bindings. Any non-Data state resets it to false.
                prevState.copy(
                    eventState = event.event,
                    legacyDataState = event.legacyData,
                    pendingJtoAction = resetJtoAction,
                    pendingOnAssignFlowNoAttending = shouldPendingOnAssign,
                    isDeviceLimitExceeded = successData?.didDeviceBindingFailDueToTooManyBindings == true,
                    walletLink = walletLink
                )

            }

            is Intent.OpenWebpage -> prevState.copy(
                bottomSheetState = null,
                webPage = event.url
            )

            is Intent.DismissWebpage -> prevState.copy(
                webPage = null
            )

            is Intent.DismissUnavailableActionSheet -> prevState.copy(
                unavailableActionSheetState = null
            )

            is Intent.OpenInstallmentsPaymentSheet -> {
                // Opening this sheet replaces any sheet already open. Web page and navigation
                // state are left as they are.
                prevState.copy(
                    bottomSheetState = BottomSheetState.InstallmentPayment(event.installmentPlanManagementUrl)
                )
            }

            is Intent.OpenTrackingUPSSheet -> {
                prevState.copy(bottomSheetState = BottomSheetState.TrackingUPS(event.url, event.trackingNumber))
            }

            is Intent.OpenUPSDelayedSheet -> {
                prevState.copy(bottomSheetState = BottomSheetState.DelayedUPS(event.url))
            }

            is Intent.OpenFlashSeatsSheet -> {
                prevState.copy(bottomSheetState = BottomSheetState.FlashSeats(event.type, event.appUrl, event.visitCenterUrl))
            }

            is Intent.OpenMobileTransferSheet -> {
                prevState.copy(bottomSheetState = BottomSheetState.MobileTransfer(event.type, event.url))
            }

            is Intent.OpenDigitalTicketSheet -> {
                prevState.copy(bottomSheetState = BottomSheetState.DigitalTickets(event.type))
            }

            is Intent.OnProcessOrderClick -> {
                // order is the first legacy ticket whose mOrderId matches. It may be null, and
                // each flow below copes with missing ids in its own way.
                val data = prevState.legacyDataState.getOrNull()
                val order = data?.eventTickets?.find { it.mOrderId == event.orderId }
                when (event.orderAction) {
                    OrderAction.Sell -> {
                        val data = prevState.legacyDataState.getOrNull()
                        // All three web actions need the legacy event id and source. Without
                        // either one, the intent stays null and the user sees the generic error
                        // toast.
                        val eventId = data?.eventInfo?.mEventId
                        val eventSource = data?.eventInfo?.mSource

                        val intent = if (eventId != null && eventSource != null) {
                            // A missing order yields an empty encodedOrderId for resale, while the
                            // transfer and upgrade flows pass null instead.
                            getResaleWebIntentUseCase(
                                eventId = eventId,
                                orderId = event.orderId,
                                encodedOrderId = order?.mEncodedOrderId ?: "",
                                uniqueId = order?.mUniqueId,
                                eventSource = eventSource
                            )
                        } else {
                            null
                        }

                        // When an intent exists, the sheet is closed and navigation is set in one
                        // state change.
                        intent?.let {
                            prevState.copy(
                                bottomSheetState = null,
                                navigation = Navigation.LegacyWebView(intent = it)
                            )
                        } ?: prevState.toGenericErrorToast()
                    }

                    OrderAction.Transfer -> {
                        val data = prevState.legacyDataState.getOrNull()
                        val eventId = data?.eventInfo?.mEventId
                        val eventSource = data?.eventInfo?.mSource

                        // flowType is null only when the event id or source is missing. That case
                        // falls into the null branch below.
                        val flowType = if (eventId != null && eventSource != null) {
                            getTransferFlowTypeUseCase(
                                eventId = eventId,
                                eventSource = eventSource,
                                encodedOrderId = order?.mEncodedOrderId,
                                uniqueOrderId = order?.mUniqueId
                            )
                        } else {
                            null
                        }

                        when (flowType) {
                            // The native flow opens a sheet with every transferable ticket of the
                            // event, not only the tickets of the chosen order.
                            TransferFlowType.Native -> {
                                val dataState = prevState.legacyDataState.getOrNull()
                                dataState?.let {
                                    // The analytics call happens inside reduce, before the new
                                    // state is returned.
                                    sendTransferInitiatedAnalytics(
                                        dataState.transferableTickets,
                                        dataState.eventInfo,
                                    )
                                    prevState.copy(
                                        bottomSheetState = BottomSheetState.LegacyNativeTransferFlow(
                                            tickets = dataState.transferableTickets,
                                            bulkTransferEnabled = dataState.eventInfo.bulkTransferEnabled
                                        )
                                    )
                                } ?: prevState.toGenericErrorToast()
                            }
                            is TransferFlowType.Web -> {
                                // The web flow carries its own intent. The analytics event is sent
                                // after the navigation state is built, through also.
                                val intent = flowType.intent

                                prevState.copy(
                                    bottomSheetState = null,
                                    navigation = Navigation.LegacyWebView(intent = intent)
                                ).also {
                                    // Analytics are skipped here if legacy data is missing, but
                                    // navigation still happens.
                                    prevState.legacyDataState.getOrNull()?.let {
                                        sendTransferInitiatedAnalytics(
                                            it.transferableTickets,
                                            it.eventInfo,
                                        )
                                    }
                                }
                            }
                            // Without an event id or source there is no flow type, so the toast is
                            // shown.
                            null -> prevState.toGenericErrorToast()
                        }
                    }

                    OrderAction.Upgrade -> {
                        val data = prevState.legacyDataState.getOrNull()
                        val eventId = data?.eventInfo?.mEventId
                        val eventSource = data?.eventInfo?.mSource

                        // Upgrades pass only the encoded order id and no unique id, unlike resale
                        // and transfer.
                        val intent = if (eventId != null && eventSource != null) {
                            getUpgradesWebIntentUseCase(
                                eventId = eventId,
                                encodedOrderId = order?.mEncodedOrderId,
                                eventSource = eventSource
                            )
                        } else {
                            null
                        }

                        intent?.let {
                            prevState.copy(
                                bottomSheetState = null,
                                navigation = Navigation.LegacyWebView(intent = it)
                            )
                        } ?: prevState.toGenericErrorToast()
                    }

                    // Manage is never processed per order. OnClickAction sends it straight to a
                    // web view, so reaching this branch only shows the toast.
                    OrderAction.Manage -> prevState.toGenericErrorToast()

                // The order click has been handled, so loading stops.
                }.copy(isLoading = false)
            }

            is Intent.OnDismissTransferFlow -> prevState.copy(
                bottomSheetState = null
            )

            is Intent.OnTransferCompleted -> {
                // recipient may be null. The phone number is then null and the use case decides
                // whether any message can still be built.
                val recipient = event.transferData.recipient

                val eventInfo = prevState.eventState.getOrNull()?.eventInfo
                val messageData = getTransferSmsDataUseCase(
                    eventName = eventInfo?.name,
                    transferUrl = event.transferData.transferUrl,
                    note = event.transferData.note,
                    recipientType = event.transferData.transferType,
                    recipientPhone = recipient?.phone
                )

                // When no SMS data is produced, the current navigation is kept rather than
                // cleared.
                prevState.copy(
                    navigation = messageData?.let {
                        Navigation.SmsScreen(
                            phoneNumber = messageData.phoneNumber,
                            message = messageData.message
                        )
                    } ?: prevState.navigation
                )
            }

            is Intent.OnMfaRequired -> {
                // Loading stops because the click is suspended until MFA completes. The wrapped
                // intent waits in pendingIntent.
                prevState.copy(
                    isLoading = false,
                    navigation = Navigation.MfaScreen(event.memberId),
                    pendingIntent = event.pendingIntent
                )
            }

            is Intent.OnMfaSuccess -> {
                // Only the stored intent is cleared here. process for OnMfaSuccess returns
                // whatever pendingIntent the state it receives still holds.
                prevState.copy(
                    pendingIntent = null
                )
            }

            is Intent.OnClickAction -> {
                // Both values are null unless eventState is Data. Sell and Upgrade then show the
                // unavailable sheet, while Transfer shows the toast.
                val actionState = prevState.eventState.getOrNull()?.actionBarState
                val clientConfig = prevState.eventState.getOrNull()?.clientConfig
                // Every OnClickAction clears pendingJtoAction, so a replayed jump-to action runs
                // once.
                val newState = prevState.copy(
                    pendingJtoAction = null
                )

                // The selector state is built before the action is checked and used only when the
                // action is enabled. If eventState is not Data, this value is the toast state
                // instead.
                val orders = if (prevState.eventState is ContentState.Data) {
                    val data = prevState.eventState.value
                    val eventInfo = data.eventInfo
                    val eventName = eventInfo.name
                    val eventDateTime = eventInfo.dateTime
                    // Example: of three orders, two list the action in supportedActions, so the
                    // selector shows those two. If none match, the selector still opens with an
                    // empty list.
                    val filteredOrders = data.orders
                        .filter { it.supportedActions.contains(event.action) }

                    newState.copy(
                        bottomSheetState = BottomSheetState.OrderSelector(
                            eventName = eventName,
                            eventDateTime = eventDateTime.orEmpty(),
                            orders = filteredOrders.map {
                                // ticketAmount counts all tickets in the order, and purchaseDate
                                // uses formatPurchaseDateUseCase.
                                OrderSelectorUIItem(
                                    id = it.id,
                                    ticketAmount = it.tickets.size,
                                    seatLocation = it.seatLocation,
                                    purchaseDate = formatPurchaseDateUseCase(it.purchaseDate)
                                )
                            },
                            action = event.action
                        )
                    )
                } else {
                    newState.toGenericErrorToast()
                }

                when (event.action) {
                    OrderAction.Sell -> {
                        when (actionState) {
                            is FloatingActionBarState.TransferSellUpgrade -> {
                                // A disabled sell button opens the unavailable-action sheet with
                                // the client config, which is null for non-Archtics events.
                                if (actionState.sell.enabled) {
                                    orders
                                } else {
                                    newState.copy(
                                        unavailableActionSheetState = UnavailableSheetState(
                                            action = event.action,
                                            config = clientConfig
                                        )
                                    )
                                }
                            }

                            else -> newState.copy(
                                unavailableActionSheetState = UnavailableSheetState(
                                    action = event.action,
                                    config = clientConfig
                                )
                            )
                        }
                    }

                    OrderAction.Transfer -> {
                        // Without legacy data the assign status falls back to Disabled, which
                        // leads to the normal order selector.
                        val assignStatus = newState.legacyDataState.getOrNull()?.let {
                            getAssignStatusUseCase(
                                eventInfo = it.eventInfo,
                                tickets = it.eventTickets,
                                eventDetails = it.eventDetails
                            )
                        } ?: run { AssignStatus.Disabled }
                        when (actionState) {
                            is FloatingActionBarState.TransferSellUpgrade -> {
                                if (actionState.transfer.enabled) {
                                    // An assign in progress opens the edit flow and a new assign
                                    // opens the start flow. Both skip the order selector. Only a
                                    // disabled assign falls through to it.
                                    when (assignStatus) {
                                        is AssignStatus.Enabled.InProgress -> {
                                            newState.copy(
                                                navigation = Navigation.EditAssignFlow(
                                                    eventData = assignStatus.eventData,
                                                    editAssignData = assignStatus.editAssignData
                                                )
                                            )
                                        }
                                        is AssignStatus.Enabled.New -> {
                                            newState.copy(
                                                navigation = Navigation.StartAssignFlow(eventData = assignStatus.eventData)
                                            )
                                        }
                                        AssignStatus.Disabled -> {
                                            orders
                                        }
                                    }
                                } else {
                                    newState.copy(
                                        unavailableActionSheetState = UnavailableSheetState(
                                            action = event.action,
                                            config = clientConfig
                                        )
                                    )
                                }
                            }

                            else -> newState.toGenericErrorToast()
                        }
                    }

                    // The same gating as Sell, using the upgrade button's enabled flag.
                    OrderAction.Upgrade -> {
                        when (actionState) {
                            is FloatingActionBarState.TransferSellUpgrade -> {
                                if (actionState.upgrade.enabled) {
                                    orders
                                } else {
                                    newState.copy(
                                        unavailableActionSheetState = UnavailableSheetState(
                                            action = event.action,
                                            config = clientConfig
                                        )
                                    )
                                }
                            }

                            else -> newState.copy(
                                unavailableActionSheetState = UnavailableSheetState(
                                    action = event.action,
                                    config = clientConfig
                                )
                            )
                        }
                    }

                    OrderAction.Manage -> {
                        // The manage URL comes from the legacy EventInfo, while the source comes
                        // from the UI model's sourceType. Both are needed, and no order selector
                        // is shown.
                        val eventInfo = newState.legacyDataState.getOrNull()?.eventInfo
                        val manageUrl = eventInfo?.ticketManagement?.manageUrl
                        val source = prevState.eventState.getOrNull()?.eventInfo?.sourceType?.toEventSource()
                        // toEventSource may give null for some source types, which leads to the
                        // toast.
                        if (manageUrl != null && source != null) {
                            newState.copy(
                                navigation = Navigation.LegacyWebView(
                                    getManageTicketsWebIntentUseCase(manageTicketsUrl = manageUrl, eventSource = source)
                                )
                            )
                        } else {
                            newState.toGenericErrorToast()
                        }
                    }
                }
            }

            is Intent.OnStartAssignFlowRequested -> {
                // No check is made here; the event data from the intent is trusted as given.
                prevState.copy(
                    navigation = Navigation.StartAssignFlow(eventData = event.assignEventData)
                )
            }

            is Intent.OnEditAssignFlowRequested -> {
                prevState.copy(
                    navigation = Navigation.EditAssignFlow(
                        eventData = event.assignEventData,
                        editAssignData = event.editAssignData
                    )
                )
            }

            is Intent.OnViewTicketsClick -> {
                // When the device binding limit was hit, the device-limit sheet is shown instead
                // of the tickets screen.
                if (prevState.isDeviceLimitExceeded) {
                    prevState.copy(
                        showDeviceLimitSheet = true
                    )
                } else {
                    val eventInfo = prevState.legacyDataState.getOrNull()?.eventInfo
                    val eventDetails =
                        prevState.legacyDataState.getOrNull()?.eventDetails

                    // V2 needs the redesign flag plus legacy data, and V1 needs the flag off plus
                    // legacy data. Because LegacyDataState fields are non-null, the toast below
                    // appears only when legacyDataState is not Data.
                    val screenVersion = if (configManager.isTicketDetailsRedesignEnabled && eventInfo != null && eventDetails != null) {
                        Navigation.TicketsBarcodeScreen.Version.V2(
                            eventInfo = eventInfo,
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    } else if (!configManager.isTicketDetailsRedesignEnabled && eventDetails != null) {
                        Navigation.TicketsBarcodeScreen.Version.V1(
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    } else {
                        null
                    }

                    screenVersion?.let {
                        prevState.copy(
                            navigation = Navigation.TicketsBarcodeScreen(
                                screenVersion = screenVersion
                            )
                        )
                    } ?: prevState.toGenericErrorToast()
                }
            }

            is Intent.OnHelpButtonClick -> {
                // The help click only records an analytics event; State is returned unchanged.
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        actionName = UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                    )
                )
                prevState
            }

            is Intent.ConsumeNavigation -> prevState.copy(
                navigation = null
            )

            is Intent.CancelTransfer -> {
                val data = prevState.legacyDataState.getOrNull()
                // The ticket is found by mTicketId in the legacy list. Its own event id and source
                // are used, not the event-level ones.
                val ticket = data?.eventTickets?.find { it.mTicketId == event.ticketId }
                val eventId = ticket?.mEventId
                val eventSource = ticket?.source
                val authPluginOrderId = ticket?.mEncodedOrderId

                // Transfer, order and unique ids are passed through even when null. The use case
                // may still return null, which shows the toast.
                val cancelTransferData = if (ticket != null && eventId != null && eventSource != null) {
                    getCancelTransferDataUseCase(
                        eventId = eventId,
                        source = eventSource,
                        encodedOrderId = authPluginOrderId,
                        transferId = ticket.mTransferId,
                        refOrderId = ticket.mRefOrderId,
                        orderId = ticket.mOrderId,
                        isStreamingEvent = ticket.mStreamingEvent,
                        transferQuantity = ticket.mTransferSentCount,
                        uniqueId = ticket.mUniqueId,
                        eventCode = ticket.mEventCode
                    )
                } else {
                    null
                }

                if (cancelTransferData != null) {
                    prevState.copy(
                        alertState = AlertState.CancelTransfer(cancelTransferData = cancelTransferData)
                    )
                } else {
                    prevState.toGenericErrorToast()
                }
            }

            is Intent.EditAssign -> {
                // Unlike the Transfer action, this path has no fallback to the order selector.
                val legacyData = prevState.legacyDataState.getOrNull()

                val assignStatus = legacyData?.let {
                    getAssignStatusUseCase(
                        eventInfo = it.eventInfo,
                        tickets = it.eventTickets,
                        eventDetails = it.eventDetails
                    )
                }

                // Only an assign in progress can be edited. New, Disabled or missing data all show
                // the toast.
                when (assignStatus) {
                    is AssignStatus.Enabled.InProgress -> {
                        prevState.copy(
                            navigation = Navigation.EditAssignFlow(
                                eventData = assignStatus.eventData,
                                editAssignData = assignStatus.editAssignData
                            )
                        )
                    }

                    is AssignStatus.Enabled.New,
                    AssignStatus.Disabled,
                    null -> prevState.toGenericErrorToast()
                }
            }

            is Intent.OnOrderClickInSelector -> {
                // The selector sheet is closed here. process depends on receiving the state in
                // which the OrderSelector sheet is still set.
                prevState.copy(
                    isLoading = true,
                    bottomSheetState = null
                )
            }

            is Intent.OnRefreshRequested -> {
                // Only eventState goes back to Loading. legacyDataState keeps its previous value
                // until the next EventLoaded.
                prevState.copy(eventState = ContentState.Loading)
            }

            is Intent.OnDismissAlert -> {
                prevState.copy(alertState = null)
            }

            is Intent.OnGenericErrorToastShown -> {
                // This also hides the progress dialog, so a failure shown as a toast ends any
                // progress display.
                prevState.copy(showGenericErrorToast = false, showProgressDialog = false)
            }

            is Intent.OnGenericErrorToastRequested -> {
                prevState.toGenericErrorToast()
            }

            is Intent.OnCancelListingClick -> {
                // The event source comes from event-level legacy info, while the event id comes
                // from the matched ticket.
                val data = prevState.legacyDataState.getOrNull()
                val eventSource = data?.eventInfo?.mSource
                val ticket = data?.eventTickets?.find { it.mTicketId == event.ticketId }
                val eventId = ticket?.eventId
                // Here the posting id may be null and is passed as is. Edit listing instead
                // requires it.
                val authPluginOrderId = ticket?.mPosting?.postingId

                if (data == null || ticket == null || eventId == null || eventSource == null) {
                    prevState.toGenericErrorToast()
                } else {
                    // Native shows a confirmation alert for the ticket. Web navigates straight to
                    // the returned intent.
                    when (val flowType = getCancelListingFlowTypeUseCase(eventId, eventSource, authPluginOrderId)) {
                        ListingFlowType.Native -> prevState.copy(
                            alertState = AlertState.CancelListing(ticket)
                        )

                        is ListingFlowType.Web -> prevState.copy(
                            navigation = Navigation.LegacyWebView(
                                intent = flowType.intent
                            )
                        )
                    }
                }
            }

            is Intent.OnEditListingClick -> {
                val data = prevState.legacyDataState.getOrNull()
                val eventSource = data?.eventInfo?.mSource
                val ticket = data?.eventTickets?.find { it.mTicketId == event.ticketId }
                val eventId = ticket?.eventId
                val authPluginOrderId = ticket?.mPosting?.postingId

                // Example: a ticket with no posting shows the toast here, while cancel listing
                // could still go on.
                if (data == null || ticket == null || eventId == null || authPluginOrderId == null || eventSource == null) {
                    prevState.toGenericErrorToast()
                } else {
                    val intent = legacyEditListingWebIntentUseCase(eventId, authPluginOrderId, eventSource)
                    prevState.copy(navigation = Navigation.LegacyWebView(intent = intent))
                }
            }

            is Intent.OnDismissProgressDialog -> prevState.copy(showProgressDialog = false)

            is Intent.OnProgressDialogRequested -> {
                prevState.copy(showProgressDialog = true)
            }

            is Intent.OpenFAQ -> {
                // The FAQ link is a prebuilt intent from the use case, opened through the same
                // LegacyWebView navigation.
                prevState.copy(navigation = Navigation.LegacyWebView(intent = getAssignFlowLearnMoreUrlUseCase()))
            }

            is Intent.OnAssignFlowNoAttending -> {
                // While the event loads, the request is stored and any sheet closed. The
                // EventLoaded branch of process replays it once data arrives.
                if (prevState.eventState is ContentState.Loading) {
                    prevState.copy(pendingOnAssignFlowNoAttending = true, bottomSheetState = null)
                } else {
                    val transfer = OrderAction.Transfer
                    val actionState = prevState.eventState.getOrNull()?.actionBarState
                    val clientConfig = prevState.eventState.getOrNull()?.clientConfig

                    // This builds the same transfer selector as OnClickAction, but also clears the
                    // pending flag.
                    val orders = if (prevState.eventState is ContentState.Data) {
                        val data = prevState.eventState.value
                        val eventInfo = data.eventInfo
                        val filteredOrders = data.orders
                            .filter { it.supportedActions.contains(transfer) }

                        prevState.copy(
                            bottomSheetState = BottomSheetState.OrderSelector(
                                eventName = eventInfo.name,
                                eventDateTime = eventInfo.dateTime.orEmpty(),
                                orders = filteredOrders.map {
                                    OrderSelectorUIItem(
                                        id = it.id,
                                        ticketAmount = it.tickets.size,
                                        seatLocation = it.seatLocation,
                                        purchaseDate = formatPurchaseDateUseCase(it.purchaseDate)
                                    )
                                },
                                action = transfer
                            ),
                            pendingOnAssignFlowNoAttending = false
                        )
                    } else {
                        prevState.toGenericErrorToast()
                    }

                    when {
                        // Unlike OnClickAction, this path does not consult the assign status. An
                        // enabled transfer goes straight to the order selector.
                        actionState !is FloatingActionBarState.TransferSellUpgrade -> prevState.toGenericErrorToast()

                        // A disabled transfer shows the unavailable sheet and clears the pending
                        // flag, so the request does not replay.
                        !actionState.transfer.enabled -> prevState.copy(
                            unavailableActionSheetState = UnavailableSheetState(
                                action = OrderAction.Transfer,
                                config = clientConfig
                            ),
                            pendingOnAssignFlowNoAttending = false
                        )

                        else -> orders
                    }
                }
            }

            is Intent.OpenExternalView -> {
                // Uri.parse does not validate the URL; the receiving activity handles whatever it
                // gets.
                val contentIntent =
                    android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(event.url))
                prevState.copy(navigation = Navigation.LegacyWebView(intent = contentIntent))
            }

            is Intent.ObserveEventError -> {
                // Only the error response is recorded here. process turns the same intent into an
                // EventLoaded whose two states are errors, which replaces the event content.
                prevState.copy(error = ErrorResponse(event.statusCode.toDouble(), event.description))
            }

            is Intent.ConsumePendingJtoAction -> prevState.copy(pendingJtoAction = null)

            is Intent.DeviceConnected -> prevState.copy(isDeviceConnected = event.isDeviceConnected)

            is Intent.OnAnalyticsRequested -> prevState

            is Intent.SendAnalyticsCMSV2 ->
                prevState.copy(analyticsData = CMSAnalyticsData(
                    moduleId = event.moduleId,
                    buttonTitle = event.buttonTitle,
                    eventOrders = EventOrders(event.eventOrders.event, event.eventOrders.orders),
                ))

            // This runs after the analytics data has been consumed, so the same event is not sent
            // twice.
            Intent.ClearAnalyticsData -> { prevState.copy(analyticsData = null) }
        }
    }

    companion object {
        private const val TRANSFER_TYPE_SINGLE = "single"
        private const val TRANSFER_TYPE_BULK = "bulk"
    }

    /*
     * Maps an incoming intent to the follow-up intent, or null when nothing follows.
     */
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        // Intents handled in this first when return early. All others fall through to the second
        // when, which handles EventLoaded and OnAnalyticsRequested.
        when (intent) {
            is Intent.LoadEvent -> {
                // One load result feeds both eventState and legacyDataState below, so the two
                // always describe the same event.
                val result: BaseResult<Event, Exception> = loadEventUseCase(
                    eventInfo = intent.eventInfo,
                    isNfcSupported = intent.isNfcSupported,
                )

                val eventState = when (result) {
                    is BaseResult.Success -> {
                        val event = result.value
                        // Example: sourceType ARCHTICS is sent as type "archtics", and a null
                        // artistId is sent as an empty string.
                        val cmsModules = loadCmsModulesUseCase(
                            eventId = event.id,
                            venueId = event.eventInfo.venueId,
                            artistId = event.eventInfo.artistId.orEmpty(),
                            type = event.eventInfo.sourceType.name.lowercase()
                        )
                        // Seat-upgrade visibility is applied to the CMS modules before they reach
                        // the UI model. External modules are not filtered.
                        val finalModules = applySeatUpgradeModuleEligibility(cmsModules, event.orders)
                        val thirdPartyModules = loadExternalModulesUseCase(event)

                        ContentState.Data(
                            event.toEventUIItem(
                                formatEventDateUseCase = formatEventDateUseCase,
                                getTicketTitleUseCase = getTicketTitleUseCase,
                                getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                                getTicketInfoUseCase = getTicketInfoUseCase,
                                getHideViewTicketsUseCase = getHideViewTicketsUseCase,
                                getInvoiceDetailsUrlUseCase = getInvoiceDetailsUrlUseCase,
                                getReceiptDetailsUrlUseCase = getReceiptDetailsUrlUseCase,
                                getOrderDetailsUrlUseCase = getOrderDetailsUrlUseCase,
                                getVenueSuppressionUseCase = getVenueSuppressionUseCase,
                                getExtrasEnabledUseCase = getExtrasEnabledUseCase,
                                cmsModules = finalModules,
                                externalModules = thirdPartyModules,
                                eventActionEligibilities = getEventActionEligibilitiesUseCase(event),
                                clientConfig = if (event.eventInfo.sourceType == EventSourceType.ARCHTICS) {
                                    // The client config is fetched only for Archtics events. A
                                    // failed fetch becomes null through getOrNull rather than
                                    // failing the load.
                                    getClientConfigUseCase().getOrNull()
                                } else {
                                    null
                                },
                                useAlternateDependentMessaging = event.legacyEventData.eventDetails.useAlternateDependentMessaging,
                                // Each order's transfer, resale and upgrade eligibility; the upgrade check reads the
                                // event's source type.
                                getOrderActionEligibilities = { order ->
                                    getOrderActionEligibilitiesUseCase(order, event.eventInfo.sourceType)
                                },
                            )
                        )
                    }

                    is BaseResult.GenericError -> {
                        // All three error kinds become ContentState.Error with their message, and
                        // no status code is set on this path.
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.NetworkError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.SpecificError -> {
                        ContentState.Error(
                            message = result.error.message
                        )
                    }
                }

                // The legacy objects come from the same successful result and are wrapped without
                // change. Errors repeat the messages used for eventState.
                val legacyDataState = when (result) {
                    is BaseResult.Success -> {
                        with(result.value.legacyEventData) {
                            ContentState.Data(
                                LegacyDataState(
                                    eventInfo = eventInfo,
                                    eventTickets = eventTickets,
                                    transferableTickets = transferableTickets,
                                    eventDetails = eventDetails,
                                )
                            )
                        }
                    }

                    is BaseResult.GenericError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.NetworkError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.SpecificError -> {
                        ContentState.Error(
                            message = result.error.message
                        )
                    }
                }

                // The returned EventLoaded lets reduce store both states and then come back
                // through the second when for pending replays.
                return Intent.EventLoaded(
                    event = eventState,
                    legacyData = legacyDataState,
                )
            }

            is Intent.OnMfaSuccess -> {
                // Returns null if the state passed in no longer holds a pending intent, and
                // nothing is resumed then.
                return state.pendingIntent
            }

            is Intent.ObserveEventError -> {
                // Both states become errors with the status code, so reduce also drops any pending
                // jump-to or assign request.
                return Intent.EventLoaded(
                    event = ContentState.Error(
                        message = intent.description,
                        statusCode = intent.statusCode
                    ),
                    legacyData = ContentState.Error(
                        message = intent.description,
                        statusCode = intent.statusCode
                    )
                )
            }

            is Intent.LoadEventById -> {
                // Each outcome is reported to the jump-to handler before the next intent is
                // returned. Only success goes on to a full LoadEvent.
                return when (val result = fetchEventByIdUseCase(intent.eventId, intent.eventIdType)) {
                    is FetchEventByIdResult.Success -> {
                        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(result.event)
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS, "Completed"))
                        Intent.LoadEvent(eventInfo, intent.isNfcSupported)
                    }

                    is FetchEventByIdResult.NotFound -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NOT_FOUND, "Event/Order not found"))
                        Intent.OnGenericErrorToastRequested
                    }

                    is FetchEventByIdResult.NetworkError -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR, result.message))
                        Intent.OnGenericErrorToastRequested
                    }
                }
            }

            is Intent.OnOrderClickInSelector -> {
                // Without an open OrderSelector sheet in the state received, there is no action to
                // perform, so the toast is requested.
                val selectorState = state.bottomSheetState as? BottomSheetState.OrderSelector
                    ?: return Intent.OnGenericErrorToastRequested
                val action = selectorState.action
                val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
                // Example: with tickets A, B and C, a blank orderId picks C, while orderId "X"
                // picks the first ticket whose mOrderId is "X", or null if none matches.
                val ticket = when {
                    eventTickets == null -> null
                    intent.orderId.isBlank() -> eventTickets.lastOrNull()
                    else -> eventTickets.firstOrNull { it.mOrderId == intent.orderId }
                }
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventId = eventInfo?.mEventId
                val source = eventInfo?.mSource
                val encodedOrderId = ticket?.mEncodedOrderId
                val uniqueId = ticket?.mUniqueId

                // At least one of the encoded or unique order ids must exist. Example: a ticket
                // with only mUniqueId set still goes on.
                if (
                    eventId == null || source == null ||
                    (encodedOrderId == null && uniqueId == null)
                ) {
                    return Intent.OnGenericErrorToastRequested
                }

                // The flow type is worked out here only to decide on MFA. reduce computes it again
                // when handling OnProcessOrderClick.
                val transferFlowType = getTransferFlowTypeUseCase(
                    eventId = eventId,
                    eventSource = source,
                    encodedOrderId = encodedOrderId,
                    uniqueOrderId = uniqueId,
                )

                val sourceType = state.eventState.getOrNull()?.eventInfo?.sourceType
                // MFA counts as enabled only when the UI model has a source type that maps to an
                // event source and the use case approves that source.
                val isMfaEnabled = sourceType != null && run {
                    val eventSource = sourceType.toEventSource()
                    eventSource != null && isMfaEnabledForEventUseCase(eventSource)
                }
                // The member id is refreshed on every order click before the DVT check.
                var memberId = userInfoManager.updateAndGetMemberId()
                // Example: action Transfer, Native flow, MFA enabled and a member id whose DVT is
                // null or empty all hold, so MFA is required. Sell, Upgrade or a web transfer
                // never require it.
                val shouldRequireMFA = isMfaEnabled && action == OrderAction.Transfer &&
                    transferFlowType == TransferFlowType.Native && memberId != null &&
                    (mfaTokenVerifier.getDVT(memberId).isNullOrEmpty())
                val nextIntent = Intent.OnProcessOrderClick(orderAction = action, orderId = intent.orderId)
                if (shouldRequireMFA) {
                    nextIntent.let {
                        // memberId is non-null here because shouldRequireMFA includes memberId !=
                        // null. The original click waits inside OnMfaRequired.
                        return Intent.OnMfaRequired(memberId!!, it)
                    }
                }
                return nextIntent
            }

            Intent.OnRefreshRequested -> {
                val current = state.eventInfo
                    ?: return Intent.OnGenericErrorToastRequested
                // The NFC flag saved by the last LoadEvent is reused, so a refresh loads the event
                // the same way.
                return Intent.LoadEvent(current.eventInfo, current.isNfcSupported)
            }

            else -> Unit
        }

        // Only intents that fell through the first when reach this point.
        return when (intent) {
            is Intent.EventLoaded -> {
                // A deferred assign request wins over a pending jump-to action. The jump-to action
                // stays in State until a later OnClickAction clears it.
                if (state.pendingOnAssignFlowNoAttending && intent.event is ContentState.Data) {
                    return Intent.OnAssignFlowNoAttending
                }
                val pendingAction = state.pendingJtoAction
                if (pendingAction != null && intent.event is ContentState.Data) {
                    // view maps to no action, so the pending value is only consumed. In practice
                    // reduce never keeps view, because LoadEventById filters it out.
                    val orderAction = when (pendingAction) {
                        TicketsSDKSingleton.ActionType.transfer -> OrderAction.Transfer
                        TicketsSDKSingleton.ActionType.sell -> OrderAction.Sell
                        TicketsSDKSingleton.ActionType.view -> null
                    }
                    orderAction?.let {
                        return Intent.OnClickAction(it)
                    } ?: return Intent.ConsumePendingJtoAction
                }
                // With no pending request, or with a load that did not give Data, nothing follows.
                null
            }

            is Intent.OnAnalyticsRequested -> {
                // The nullable eventInfo is passed to toEventOrders, and the result travels with
                // the module id and button title.
                Intent.SendAnalyticsCMSV2(
                    moduleId = intent.moduleId,
                    buttonTitle = intent.buttonTitle,
                    eventOrders = intent.eventInfo.toEventOrders()
                )
            }

            else -> null
        }
    }

    // region State
    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

    // Kept in State.analyticsData until ClearAnalyticsData sets it back to null.
    data class CMSAnalyticsData(
        val moduleId: String,
        val buttonTitle: String,
        val eventOrders: EventOrders
    )

    // endregion

    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )

    // Each variant is one screen to open. The UI clears navigation through ConsumeNavigation or
    // ResetNavigation after acting.
    sealed interface Navigation {
        data class EditAssignFlow(val eventData: EventUI, val editAssignData: AssignInProgressUI) : Navigation
        /**
         * Wraps any Android intent: resale, upgrades, transfer and listing web flows, manage
         * tickets, the FAQ and external views all use this variant.
         */
        data class LegacyWebView(val intent: android.content.Intent) : Navigation
        /**
         * V2 carries the legacy EventInfo for the redesigned screen. V1 carries only the messaging
         * flag.
         */
        data class TicketsBarcodeScreen(val screenVersion: Version) : Navigation {
            interface Version {
                data class V1(val shouldUseAlternateDependentMessaging: Boolean) : Version
                data class V2(val eventInfo: TmxEventListModel.EventInfo, val shouldUseAlternateDependentMessaging: Boolean) : Version
            }
        }
        /**
         * Carries the member id that process checked for a missing DVT token.
         */
        data class MfaScreen(val memberId: String) : Navigation
        /**
         * Both values come from the SMS data built after a completed transfer.
         */
        data class SmsScreen(val phoneNumber: String, val message: String) : Navigation
        data class StartAssignFlow(val eventData: EventUI) : Navigation
    }

    // config is the Archtics client config from the loaded event, or null for other sources or
    // when the fetch failed.
    data class UnavailableSheetState(
        val action: OrderAction,
        val config: ClientConfig? = null
    )
}
