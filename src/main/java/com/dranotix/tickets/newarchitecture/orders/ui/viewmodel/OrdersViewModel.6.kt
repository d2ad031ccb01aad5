package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * Sealed, so an exhaustive `when` over Intent needs no else branch, and adding a subtype makes
     * every such `when` fail to compile until it handles the new case.
     */
    sealed class Intent : BaseIntent {
        data class OnEditAssignFlowRequested(
            val assignEventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Intent()

        data class OnClickAction(val action: OrderAction) : Intent()
        data class OnCancelListingClick(val ticketId: String) : Intent()
        data class OnEditListingClick(val ticketId: String) : Intent()
        data class OnOrderClickInSelector(val orderId: String) : Intent()
        data class OnProcessOrderClick(val orderId: String, val orderAction: OrderAction) : Intent()
        /**
         * Payload-free intents are data objects, so each one has a single instance.
         */
        data object OnHelpButtonClick : Intent()
        data object OnDismissTransferFlow : Intent()
        data object OnGenericErrorToastRequested : Intent()
        data object OnGenericErrorToastShown : Intent()
        data object OnDismissAlert : Intent()
        data object OnRefreshRequested : Intent()
        data class OnAnalyticsRequested(
            val moduleId: String,
            val buttonTitle: String,
            val eventInfo: TmxEventListModel.EventInfo?
        ) : Intent()
        data object OnAssignFlowNoAttending : Intent()
        data object OnDismissProgressDialog : Intent()
        data object OnProgressDialogRequested : Intent()
        /**
         * pendingIntent can hold any other Intent of this type, nested inside this one; null means
         * none is carried.
         */
        data class OnMfaRequired(val memberId: String, val pendingIntent: Intent?) : Intent()
        data object OnMfaSuccess : Intent()
        data class ObserveEventError(val statusCode: Int, val description: String) : Intent()
    }
}
