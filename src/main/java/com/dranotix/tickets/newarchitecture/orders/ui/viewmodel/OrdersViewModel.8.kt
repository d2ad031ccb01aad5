package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    sealed class Intent : BaseIntent {
        data class SendAnalyticsCMSV2(val moduleId: String, val buttonTitle: String, val eventOrders: EventOrders) : Intent()
    }

    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )

    /**
     * Navigation is sealed, so a when over it is exhaustive without an else branch.
     * State.navigation holds at most one target at a time.
     */
    sealed interface Navigation {
        data class EditAssignFlow(val eventData: EventUI, val editAssignData: AssignInProgressUI) : Navigation
        /**
         * android.content.Intent is written out in full because the nested Intent class shadows
         * that name inside this view model.
         */
        data class LegacyWebView(val intent: android.content.Intent) : Navigation
        data class TicketsBarcodeScreen(val screenVersion: Version) : Navigation {
            /**
             * Version is a plain interface, not sealed, so a when over it needs an else branch.
             */
            interface Version {
                data class V1(val shouldUseAlternateDependentMessaging: Boolean) : Version
                /**
                 * Only V2 carries the event info; V1 takes just the messaging flag.
                 */
                data class V2(val eventInfo: TmxEventListModel.EventInfo, val shouldUseAlternateDependentMessaging: Boolean) : Version
            }
        }
        data class MfaScreen(val memberId: String) : Navigation
        data class SmsScreen(val phoneNumber: String, val message: String) : Navigation
        data class StartAssignFlow(val eventData: EventUI) : Navigation
    }

    /**
     * Every field defaults to null or false, so State() is the starting state. mfaPendingIntent is
     * typed with the nested Intent class, not android.content.Intent.
     */
    data class State(
        val shouldShowLoadingOverlay: Boolean = false,
        val eventState: ContentState<EventUIItem>? = null,
        val bottomSheetState: BottomSheetState? = null,
        val unavailableSheetState: UnavailableSheetState? = null,
        val alertState: AlertState? = null,
        val webViewUrl: String? = null,
        val navigation: Navigation? = null,
        val mfaPendingIntent: Intent? = null,
        val shouldShowGenericErrorToast: Boolean = false,
        val legacyDataState: ContentState<LegacyDataState>? = null,
        val currentEventInfo: EventInfoState? = null,
        val shouldShowDialogProgress: Boolean = false,
        val errorResponse: ErrorResponse? = null,
        val pendingJtoAction: TicketsSDKSingleton.ActionType? = null,
        val cmsAnalyticsData: CMSAnalyticsData? = null,
        val pendingOnAssignFlowNoAttending: Boolean = false,
        val isDeviceLimitExceeded: Boolean = false,
        val shouldShowDeviceLimitBottomSheet: Boolean = false,
        val walletJwtUrl: String? = null,
        val isDeviceConnected: Boolean = false
    ) : BaseState
}
