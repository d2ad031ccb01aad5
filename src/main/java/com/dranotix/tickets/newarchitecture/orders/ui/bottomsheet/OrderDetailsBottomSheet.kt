/*
 * Renders a modal bottom sheet that shows an order's number and purchase date, followed by action
 * buttons. OrderDetailsBottomSheet stacks a title, a divider or spacer, detail rows drawn by
 * OrderDetailsRow, and then either one invoice button or a receipt-and-order pair drawn by
 * ViewUrlButton. Which rows and buttons appear depends only on which arguments are null. The
 * caller's lambdas go straight to the buttons' click handlers and to the sheet's dismiss request.
 * The previews render each piece with fixed sample values inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Every nullable argument hides its own row or button when null. onDismiss is handed to
 * ModalBottomSheet as its dismiss request, so the caller decides whether the sheet actually goes
 * away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OrderDetailsBottomSheet(
    orderNumber: String?,
    purchaseDate: String?,
    onViewReceiptClick: (() -> Unit)?,
    onViewInvoiceClick: (() -> Unit)?,
    onViewOrderClick: (() -> Unit)?,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant

    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.orders_screen_order_details_sheet_title_text),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TicketsSDKTheme.typography.titleMedium,
                color = TicketsSDKTheme.colors.onSurface
            )
            // A non-null orderNumber draws the divider even when it is empty, while purchaseDate
            // must be non-empty. For example, orderNumber = null with purchaseDate = "" falls to
            // the xlarge spacer, which keeps the title apart from whatever follows.
            if (orderNumber != null || purchaseDate.isNullOrEmpty().not()) {
                Divider(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            } else {
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xlarge))
            }

            Column(
                modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.small)
            ) {
                // The order-number row takes xlarge top padding. When only purchaseDate is
                // present, that row starts with just small top padding.
                orderNumber?.let {
                    OrderDetailsRow(
                        label = stringResource(R.string.orders_screen_order_details_sheet_order_number_label),
                        value = orderNumber,
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.xlarge)
                    )
                }
                // The let checks only for null, so an empty purchaseDate still draws a row here.
                // Its xlarge bottom padding gives the gap above the buttons.
                purchaseDate?.let {
                    OrderDetailsRow(
                        label = stringResource(R.string.orders_screen_order_details_sheet_purchase_date_label),
                        value = purchaseDate,
                        modifier = Modifier.padding(
                            top = TicketsSDKTheme.spacings.small,
                            bottom = TicketsSDKTheme.spacings.xlarge
                        )
                    )
                }
            }
            // An invoice link takes precedence; otherwise both receipt and order links are required
            onViewInvoiceClick?.let {
                // This divider uses surfaceContainer, whereas the receipt-and-order branch uses
                // surfaceVariant.
                Divider(thickness = 2.dp, color = TicketsSDKTheme.colors.surfaceContainer)
                ViewUrlButton(
                    text = stringResource(R.string.orders_screen_order_details_sheet_view_invoice_button_text),
                    backgroundColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary,
                    icon = Icons.getReceipt(),
                    onClick = it
                )
                // This gives 40dp of bottom space under the button, matching the other branch.
                // When no buttons are shown, this space is absent.
                Spacer(modifier = Modifier.height(40.dp))
            } ?: if (onViewReceiptClick != null && onViewOrderClick != null) {
                Divider(thickness = 2.dp, color = TicketsSDKTheme.colors.surfaceVariant)
                ViewUrlButton(
                    text = stringResource(R.string.orders_screen_order_details_sheet_view_receipt_button_text),
                    backgroundColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary,
                    icon = Icons.getReceipt(),
                    onClick = onViewReceiptClick
                )
                // The order button takes its background, content and border colors from
                // forceLight() instead of the current palette, and passes no icon, so only its
                // text is centred.
                ViewUrlButton(
                    text = stringResource(R.string.orders_screen_order_details_sheet_view_order_button_text),
                    backgroundColor = TicketsSDKTheme.colors.forceLight().surface,
                    contentColor = TicketsSDKTheme.colors.forceLight().onSurface,
                    border = BorderStroke(1.dp, TicketsSDKTheme.colors.forceLight().secondary),
                    onClick = onViewOrderClick
                )
                Spacer(modifier = Modifier.height(40.dp))
            } else {
            }
        }
    }
}

/**
 * Shows a label at the start and its value at the end of a full-width row. The caller's modifier
 * comes before fillMaxWidth, so any padding it carries sits outside the row.
 */
@Composable
internal fun OrderDetailsRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = label,
            style = TicketsSDKTheme.typography.labelMedium,
            color = TicketsSDKTheme.colors.onSurface
        )
        // The weighted spacer takes all the width the two texts leave free, which pushes the value
        // to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.onSurface
        )
    }
}

/**
 * Shows a single row with placeholder strings.
 */
@Preview
@Composable
private fun OrderDetailsRowPreview() {
    TicketsSDKTheme {
        OrderDetailsRow(
            label = "order number",
            value = "number",
        )
    }
}

/**
 * Draws a full-width clickable bar with centred text and an optional leading icon. Both are tinted
 * with contentColor.
 */
@Composable
private fun ViewUrlButton(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    icon: Painter? = null,
    onClick: () -> Unit
) {
    // Modifier order matters here. Padding comes first, so the medium margins sit outside the
    // border, background and click area. The border is applied before clip, so it keeps the
    // default rectangular outline. Clip then rounds the background and bounds the click ripple.
    // RoundedCornerShape(4) takes an Int, so each corner radius is 4 percent of the shape's size.
    Row(
        modifier = Modifier
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.medium,
                end = TicketsSDKTheme.spacings.medium
            )
            .then(border?.let { Modifier.border(border = it) } ?: Modifier)
            .clip(RoundedCornerShape(4))
            .background(backgroundColor)
            .fillMaxWidth()
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description. Its small vertical padding
        // matches the text's, so both give the same bar height.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = TicketsSDKTheme.spacings.small,
                        end = TicketsSDKTheme.spacings.xsmall,
                        bottom = TicketsSDKTheme.spacings.small
                    ),
                tint = contentColor
            )
        }
        // The text's vertical padding sets the bar's height, because the Row has no height of its
        // own.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
            color = contentColor,
            style = TicketsSDKTheme.typography.titleMedium
        )
    }
}

/**
 * Shows the button without border or icon, using surfaceContainerLow colors and a no-op click.
 */
@Preview
@Composable
private fun ViewUrlButtonPreview() {
    TicketsSDKTheme {
        ViewUrlButton(
            text = "View something",
            backgroundColor = TicketsSDKTheme.colors.surfaceContainerLow,
            contentColor = TicketsSDKTheme.colors.onSurface,
            onClick = {

            })
    }
}

/**
 * Only the invoice lambda is set, so the sheet shows the single invoice button.
 */
@Preview(showBackground = true)
@Composable
private fun OrderDetailsBottomSheetWithInvoicePreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "1234",
            purchaseDate = "Jan 15, 2025",
            onViewReceiptClick = null,
            onViewInvoiceClick = {},
            onViewOrderClick = null,
            onDismiss = {}
        )
    }
}

/**
 * Receipt and order lambdas are set and invoice is null, so the sheet reaches the two-button
 * branch.
 */
@Preview(showBackground = true)
@Composable
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "1234",
            purchaseDate = "Jan 15, 2025",
            onViewReceiptClick = {},
            onViewInvoiceClick = null,
            onViewOrderClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Takes the same arguments as the preceding preview but appears under the name Dark Mode.
 */
@Preview(showBackground = true, name = "Dark Mode")
@Composable
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreviewDarkMode() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "1234",
            purchaseDate = "Jan 15, 2025",
            onViewReceiptClick = {},
            onViewInvoiceClick = null,
            onViewOrderClick = {},
            onDismiss = {}
        )
    }
}
