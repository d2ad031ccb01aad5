package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Screen input arrives as Intent subclasses handled through BaseViewModel, which pairs them with
 * State.
 */
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // region State
    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

    data class CMSAnalyticsData(
        val moduleId: String,
        val buttonTitle: String,
        val eventOrders: EventOrders
    )
    // endregion

    // region Intent
    sealed class Intent : BaseIntent {
        data class LoadEvent(
            val eventInfo: TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean
        ) : Intent()

        /**
         * Loads by identifier rather than a ready EventInfo; eventIdType says how eventId is to be
         * read, and actionType defaults to null when no action comes with the load.
         */
        data class LoadEventById(
            val eventId: String,
            val eventIdType: TicketsSDKSingleton.EventIdType,
            val isNfcSupported: Boolean,
            val actionType: TicketsSDKSingleton.ActionType? = null
        ) : Intent()

        data class DeviceConnected(val isDeviceConnected: Boolean) : Intent()
        data object DismissDeviceLimitSheet : Intent()
        data object DismissWebpage : Intent()
        data object ClearAnalyticsData : Intent()
        data class CancelTransfer(val ticketId: String) : Intent()
        data object EditAssign : Intent()
        data object DismissSheet : Intent()
        data object DismissUnavailableActionSheet : Intent()
        data object ConsumeNavigation : Intent()
        data object ConsumePendingJtoAction : Intent()
        /**
         * Event and legacy data arrive as separate ContentState values, so each can be in a
         * different load state within the same result.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>
        ) : Intent()
    }
    // endregion

    // region Bottom Sheet
    sealed class BottomSheetState {
        data class TrackingUPS(val url: String, val trackingNumber: String) : BottomSheetState()
    }
    // endregion
}
