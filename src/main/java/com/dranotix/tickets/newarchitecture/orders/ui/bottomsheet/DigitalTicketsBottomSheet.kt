/*
 * Defines four informational bottom sheets about ticket entry and delivery options, each filling
 * MoreInfoBottomSheet with a title and description from string resources and passing the caller's
 * onDismiss through unchanged, plus a themed preview for each.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Strings resolve during composition, so they follow the current locale; this function keeps no
 * state and leaves closing to onDismiss.
 */
@Composable
internal fun CreditCardBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_enter_the_event),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_credit_card_description),
        onDismiss = onDismiss
    )
}

@Composable
internal fun BoxOfficeBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_box_office),
        subTitle =
            stringResource(R.string.orders_screen_bottom_sheet_box_office_description),
        onDismiss = onDismiss
    )
}

/**
 * The empty trailing lambda is the onDismiss argument, so dismissing does nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun CreditCardBottomSheetPreview() {
    TicketsSDKTheme {
        CreditCardBottomSheet {}
    }
}

@Preview(showBackground = true)
@Composable
fun BoxOfficeBottomSheetPreview() {
    TicketsSDKTheme {
        BoxOfficeBottomSheet {}
    }
}

/**
 * Same pattern, but title and description come from the order-details sheet strings rather than
 * the orders-screen ones above.
 */
@Composable
internal fun PrintAtHomeBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title =
            stringResource(R.string.orders_screen_order_details_sheet_print_at_home_info_title),
        subTitle = stringResource(
            R.string.orders_screen_order_details_sheet_print_at_home_info_description
        ),
        onDismiss = onDismiss
    )
}

@Preview(showBackground = true)
@Composable
fun PrintAtHomeBottomSheetPreview() {
    TicketsSDKTheme {
        PrintAtHomeBottomSheet {}
    }
}

/**
 * Like PrintAtHomeBottomSheet, reads order-details sheet strings.
 */
@Composable
internal fun SentByMailBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title =
            stringResource(R.string.orders_screen_order_details_sheet_sent_by_mail_info_title),
        subTitle =
            stringResource(R.string.orders_screen_order_details_sheet_sent_by_mail_info_description),
        onDismiss = onDismiss
    )
}

@Preview(showBackground = true)
@Composable
fun SentByMailBottomSheetPreview() {
    TicketsSDKTheme {
        SentByMailBottomSheet {}
    }
}
