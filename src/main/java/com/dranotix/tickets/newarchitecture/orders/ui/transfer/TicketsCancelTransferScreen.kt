/*
 * Shows the cancel-transfer confirmation dialog from Compose and, when the user confirms, records
 * analytics and sends an accept-cancel intent to the view model. The screen first checks the
 * required identifiers and source, then builds a confirm callback and opens a CancelTransferView
 * fragment dialog through the given fragment manager. Dismissing the dialog goes straight to
 * onDismissCancelTransfer.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.transfer.CancelTransferView

@Composable
fun TicketsCancelTransferScreen(
    onDismissCancelTransfer: () -> Unit,
    cancelTransferViewModel: CancelTransferViewModel,
    fragmentManager: FragmentManager,
    cancelTransferData: CancelTransferData
) {
    // If any identifier is null or empty, or the source is null, nothing is shown and no dialog
    // opens, so onDismissCancelTransfer is never called in that case.
    if (cancelTransferData.eventId.isNullOrEmpty() || cancelTransferData.eventCode.isNullOrEmpty() || cancelTransferData.transferId.isNullOrEmpty() || cancelTransferData.orderId.isNullOrEmpty() || cancelTransferData.source == null) {
        return
    }
    // Keyed on the data and the view model, so the callback handed to the dialog uses their
    // current values after either changes.
    val onTransferCancelled: () -> Unit = remember(cancelTransferData, cancelTransferViewModel) {
        {
            acceptCancelTransfer(
                cancelTransferData,
                cancelTransferViewModel
            )
        }
    }
    // Runs when cancelTransferData changes as a key; a new value opens another dialog, while
    // recomposing with an equal value does not.
    LaunchedEffect(cancelTransferData) {
        val cancelTransferView = CancelTransferView(
            onTransferCancelled,
            onDismissCancelTransfer
        )
        cancelTransferView.show(fragmentManager, cancelTransferView.tag)
    }
}

private fun acceptCancelTransfer(
    cancelTransferData: CancelTransferData,
    cancelTransferViewModel: CancelTransferViewModel
) {
    // Tracking runs before the source check below, so a confirmed cancel is counted even if no
    // intent is sent.
    TmxProxyAnalyticsApi.getInstance()
        .trackTransferCancel(cancelTransferData.transferQuantity)

    // A transfer of no known source cannot be cancelled: nothing is sent.
    val source = cancelTransferData.source ?: return
    // orEmpty turns a null encodeOrderId, which the screen never checks, into an empty string; the
    // other strings were checked when the screen composed.
    cancelTransferViewModel(
        CancelTransferViewModel.Intent.AcceptCancelTransfer(
            cancelTransferData.transferId.orEmpty(),
            cancelTransferData.orderId.orEmpty(),
            cancelTransferData.isStreamingEvent,
            cancelTransferData.eventId.orEmpty(),
            cancelTransferData.eventCode.orEmpty(),
            cancelTransferData.encodeOrderId.orEmpty(),
            source,
            cancelTransferData.intent
        )
    )
}
