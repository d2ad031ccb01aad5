/*
 * Turns cancel-resale dialog callbacks into orders view model intents. Each delete step closes the
 * alert, and start, success and failure also show or hide the progress dialog. Success also
 * records analytics and asks for a refresh, and failure asks for an error toast.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import android.os.Bundle

import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.resale.TmxCancelResaleListener

internal class TicketsCancelListingScreenListener(
    private val ordersViewModel: OrdersViewModel,
) : TmxCancelResaleListener {

    /**
     * The alert closes before progress is requested, so only the progress dialog shows while the
     * delete runs.
     */
    override fun onResaleDeleteStarted() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnProgressDialogRequested)
    }

    /**
     * Analytics are sent first, and the refresh comes last, after both dialogs are closed.
     */
    override fun onResaleDeleteSuccess(postingId: String?) {
        sendResaleCancelledAnalytics(postingId)
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog)
        ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested)
    }

    /**
     * Failure closes both dialogs and shows a generic toast but doesn't refresh the list.
     */
    override fun onResaleDeleteFailed() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog)
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnGenericErrorToastRequested)
    }

    override fun onResaleDismiss() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
    }

    private fun sendResaleCancelledAnalytics(postingId: String?) {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName,
                Bundle().apply {
                    // The bundle stores postingId as given, including null.
                    putString(
                        UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.actionDataName,
                        postingId
                    )
                }
            )
        )
        // Here a null postingId becomes an empty string, and the first argument is always 1.
        TmxProxyAnalyticsApi.getInstance()
            .trackPostingCancelled(1, postingId ?: "")
    }
}
