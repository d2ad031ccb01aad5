/*
 * Shows the installments notice on the orders screen as a single-action MoreInfoBottomSheet, with
 * light and dark previews.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Passes only the title, subtitle, one button label and the primary and dismiss callbacks, so
 * every other MoreInfoBottomSheet parameter takes its default value. One string resource serves as
 * both the title and the primary button label.
 */
@Composable
internal fun InstallmentsPaymentBottomSheet(
    onGoToInstallmentsClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
        subTitle = stringResource(
            id = R.string.orders_screen_bottom_sheet_installments_warning
        ),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_go_to_installments),
        onPrimaryButtonClick = onGoToInstallmentsClick,
        onDismiss = onDismiss
    )
}

@Preview("Installments Payment Bottom sheet")
@Composable
fun InstallmentsPaymentBottomSheetPreview() {
    TicketsSDKTheme {
        InstallmentsPaymentBottomSheet(onGoToInstallmentsClick = {}, onDismiss = {})
    }
}

/**
 * Same content as the light preview, rendered with the night uiMode so the dark theme can be
 * checked.
 */
@Preview("Installments Payment Bottom sheet dark mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun InstallmentsPaymentBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        InstallmentsPaymentBottomSheet(onGoToInstallmentsClick = {}, onDismiss = {})
    }
}
