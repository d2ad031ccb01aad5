/*
 * Renders the header row of an order card: a text column that takes all spare width, a small gap,
 * then an icon button that reports taps through a callback. When showOrderId is true, the column
 * stacks a large title built from the order id over a smaller secondary line with the ticket
 * count. Otherwise only the ticket-count line appears, moved up to the large title style and
 * onSurface colour. Private previews cover long ids, zero, one, a few and many tickets, with the
 * id shown or hidden.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller's modifier goes only to the outer Row, so any padding or size passed in applies to
 * the whole header. Inner elements build their own modifiers from a fresh Modifier.
 */
@Composable
fun OrderHeader(
    orderId: String,
    showOrderId: Boolean,
    ticketCount: Int,
    onOrderMoreActionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f makes the column take the width left after the spacer and button are measured.
        // A long id, as in the very long preview, then stays inside the column and does not push
        // the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            if (showOrderId) {
                Text(
                    text = stringResource(R.string.orders_screen_order_content_header_title_one, orderId),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleLarge,
                )
                // Both branches use the same ticket-count string resource with ticketCount as its
                // argument. Only the colour, the style and this bottom padding differ, so the gap
                // below the count appears only when it sits under the id title.
                Text(
                    text = stringResource(R.string.orders_screen_order_content_header_title_two, ticketCount),
                    color = TicketsSDKTheme.colors.secondary,
                    modifier = Modifier.padding(bottom = TicketsSDKTheme.spacings.small),
                    style = TicketsSDKTheme.typography.bodySmall,
                )
            } else {
                Text(
                    text = stringResource(R.string.orders_screen_order_content_header_title_two, ticketCount),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleLarge,
                )
            }
        }
        Spacer(
            modifier = Modifier.width(TicketsSDKTheme.spacings.xxsmall),
        )
        IconButton(
            onClick = onOrderMoreActionsClick
        ) {
            Icon(
                painter = painterResource(id = R.drawable.options),
                contentDescription =
                    if (showOrderId) {
                        stringResource(R.string.orders_screen_order_content_more_options_button_content_description, orderId)
                    } else {
                        null
                    },
            )
        }
    }

}

/**
 * Each preview wraps OrderHeader in TicketsSDKTheme because the header reads its colours,
 * typography and spacings from that theme.
 */
@Preview(showBackground = true)
@Composable
private fun OrderHeaderWithOrderIdVeryLongOrderIdPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-very-very-very-very-long-order-id-example",
            showOrderId = true,
            ticketCount = 25,
            onOrderMoreActionsClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderHeaderWithOrderIdMultipleTicketsPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-1",
            showOrderId = true,
            ticketCount = 3,
            onOrderMoreActionsClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderHeaderWithOrderIdSingleTicketPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-1",
            showOrderId = true,
            ticketCount = 1,
            onOrderMoreActionsClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderHeaderWithoutOrderIdMultipleTicketsPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-1",
            showOrderId = false,
            ticketCount = 3,
            onOrderMoreActionsClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderHeaderWithoutOrderIdSingleTicketPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-1",
            showOrderId = false,
            ticketCount = 1,
            onOrderMoreActionsClick = {}
        )
    }
}

/**
 * Hides the id and passes a count of 0, showing the single-line layout with an empty order.
 */
@Preview(showBackground = true)
@Composable
private fun OrderHeaderZeroTicketsPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER-id-example-1",
            showOrderId = false,
            ticketCount = 0,
            onOrderMoreActionsClick = {}
        )
    }
}

/**
 * Pairs a short id with a count of 300, so the title line stays short while the count line shows a
 * three-digit number.
 */
@Preview(showBackground = true)
@Composable
private fun OrderHeaderVeryLargeTicketCountPreview() {
    TicketsSDKTheme {
        OrderHeader(
            orderId = "E000ORDER",
            showOrderId = true,
            ticketCount = 300,
            onOrderMoreActionsClick = {}
        )
    }
}
