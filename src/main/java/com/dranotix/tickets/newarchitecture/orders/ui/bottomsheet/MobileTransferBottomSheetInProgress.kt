/*
 * Two Compose bottom sheets for mobile-transfer orders, one for a transfer in progress and one for
 * a notification, plus a preview of each. Both delegate to MoreInfoBottomSheet, passing three
 * string resources and the caller's primary-click and dismiss callbacks. Each preview renders its
 * sheet inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun MobileTransferBottomSheetInProgress(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Arguments are positional, so their order must match MoreInfoBottomSheet's parameters: three
    // strings first, onPrimaryButtonClick sixth and onDismiss eighth, with null in slots four,
    // five and seven.
    MoreInfoBottomSheet(
        stringResource(R.string.orders_screen_bottom_sheet_whats_next),
        stringResource(R.string.orders_screen_bottom_sheet_mobile_transfer_description_in_progress),
        stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        null,
        null,
        onPrimaryButtonClick,
        null,
        onDismiss
    )
}

/**
 * Shows the in-progress sheet inside TicketsSDKTheme with empty lambdas, so clicking or dismissing
 * in the preview does nothing.
 */
@Composable
@Preview(showBackground = true)
private fun MobileTransferBottomSheetInProgressPreview() {
    TicketsSDKTheme {
        MobileTransferBottomSheetInProgress(onPrimaryButtonClick = {}, onDismiss = {})
    }
}

@Composable
fun MobileTransferBottomSheetNotification(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Same slot order as the in-progress sheet. The only structural difference is Icons.getExternal()
    // in the fourth slot, where that sheet passes null.
    MoreInfoBottomSheet(
        stringResource(R.string.orders_screen_bottom_sheet_mobile_transfer_notification),
        stringResource(R.string.orders_screen_bottom_sheet_mobile_transfer_description_notification),
        stringResource(R.string.orders_screen_bottom_sheet_contact_fan_support),
        Icons.getExternal(),
        null,
        onPrimaryButtonClick,
        null,
        onDismiss
    )
}

/**
 * Same setup as the in-progress preview, for the notification sheet.
 */
@Composable
@Preview(showBackground = true)
private fun MobileTransferBottomSheetNotificationPreview() {
    TicketsSDKTheme {
        MobileTransferBottomSheetNotification(onPrimaryButtonClick = {}, onDismiss = {})
    }
}
