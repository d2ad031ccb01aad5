package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The screen is driven by Intent values and reports back through a single State.
 */
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * A new State starts with both the event and legacy data in Loading, no sheet, alert,
     * navigation or pending action set, and the device counted as connected. A null sheet, alert
     * or navigation field means nothing of that kind is to be shown.
     */
    data class State(
        val shouldShowLoadingOverlay: Boolean = false,
        val eventState: ContentState<EventUIItem> = ContentState.Loading,
        val bottomSheetState: BottomSheetState? = null,
        val unavailableSheetState: UnavailableSheetState? = null,
        val alertState: AlertState? = null,
        val webViewUrl: String? = null,
        val navigation: Navigation? = null,
        val mfaPendingIntent: Intent? = null,
        val shouldShowGenericErrorToast: Boolean = false,
        val legacyDataState: ContentState<LegacyDataState> = ContentState.Loading,
        val currentEventInfo: EventInfoState? = null,

        val shouldShowDialogProgress: Boolean = false,

        val errorResponse: ErrorResponse? = null,

        val pendingJtoAction: TicketsSDKSingleton.ActionType? = null,
        val cmsAnalyticsData: CMSAnalyticsData? = null,
        val pendingOnAssignFlowNoAttending: Boolean = false,

        val isDeviceLimitExceeded: Boolean = false,
        val shouldShowDeviceLimitBottomSheet: Boolean = false,
        val walletJwtUrl: String = "",
        val isDeviceConnected: Boolean = true
    ) : BaseState

    /**
     * config may be null, so the action alone is enough to build this state.
     */
    data class UnavailableSheetState(
        val action: OrderAction,
        val config: ClientConfig? = null
    )
}
