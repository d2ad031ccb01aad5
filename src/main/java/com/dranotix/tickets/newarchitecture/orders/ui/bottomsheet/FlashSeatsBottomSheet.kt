/*
 * Builds the Flash Seats bottom sheets for the orders screen on top of MoreInfoBottomSheet.
 * FlashSeatsBottomSheet passes through every text, icon and callback it is given. The completed,
 * in-progress and notification variants each supply fixed string resources and an icon, so callers
 * pass only the three click callbacks. Each sheet has a preview wrapped in TicketsSDKTheme so it
 * renders with the SDK's styling.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Forwards every argument unchanged to MoreInfoBottomSheet except icon, which is renamed to
 * primaryButtonPainter, so the painter belongs to the primary button rather than the sheet itself.
 * Null text or icon values are passed through without checks, so MoreInfoBottomSheet decides how a
 * missing button or icon is shown.
 */
@Composable
fun FlashSeatsBottomSheet(
    title: String,
    subTitle: String,
    primaryButtonText: String?,
    icon: Painter?,
    secondaryButtonText: String?,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = title,
        subTitle = subTitle,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        primaryButtonPainter = icon,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

/**
 * Repeats the strings and icon of FlashSeatsCompletedBottomSheet, so a change to one must be
 * copied to the other for the two previews to stay alike.
 */
@Preview
@Composable
private fun FlashSeatsBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsBottomSheet(
            title = stringResource(id = R.string.orders_screen_bottom_sheet_flash_seats_title),
            subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_flash_seats_description),
            primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_create_account),
            icon = Icons.getExternal(),
            secondaryButtonText = stringResource(
                id = R.string.orders_screen_bottom_sheet_visit_help_center
            ),
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Completed state: the flash seats title and description, a create-account primary button with the
 * external icon, and a help-center secondary button.
 */
@Composable
fun FlashSeatsCompletedBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    FlashSeatsBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_flash_seats_title),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_flash_seats_description),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_create_account),
        icon = Icons.getExternal(),
        secondaryButtonText = stringResource(
            id = R.string.orders_screen_bottom_sheet_visit_help_center
        ),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Preview("Flash Seats Bottom Sheet Preview")
@Composable
private fun FlashSeatsCompletedBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsCompletedBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Differs from the completed variant only in its title and its in-progress description; the button
 * labels and the icon are the same resources.
 */
@Composable
fun FlashSeatsInProgressBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    FlashSeatsBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_whats_next),
        subTitle = stringResource(
            id = R.string.orders_screen_bottom_sheet_flash_seats_description_in_progress
        ),
        primaryButtonText = stringResource(id = R.string.orders_screen_bottom_sheet_create_account),
        icon = Icons.getExternal(),
        secondaryButtonText = stringResource(
            id = R.string.orders_screen_bottom_sheet_visit_help_center
        ),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Preview("Flash Seats In Progress Bottom Sheet Preview")
@Composable
private fun FlashSeatsInProgressBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsInProgressBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Single-action sheet: icon and secondaryButtonText are null, so only the contact-fan-support
 * label is supplied. onSecondaryButtonClick is still forwarded even though no secondary label is
 * given.
 */
@Composable
fun FlashSeatsNotificationBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    FlashSeatsBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed_warning),
        primaryButtonText = stringResource(
            id = R.string.orders_screen_bottom_sheet_contact_fan_support
        ),
        icon = null,
        secondaryButtonText = null,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

/**
 * Preview callbacks are no-ops, so the preview shows layout only.
 */
@Preview("Flash Seats Notification Bottom sheet")
@Composable
private fun FlashSeatsNotificationBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsNotificationBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}
