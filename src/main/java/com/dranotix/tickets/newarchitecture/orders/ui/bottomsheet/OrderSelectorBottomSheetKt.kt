/*
 * Shows a modal bottom sheet that lists orders for the user to pick one, and reports the chosen
 * order's id to the caller. OrderSelectorBottomSheet builds one LazyColumn holding a header with
 * the order count, the title, an optional subtitle and one OrderSelectorItem row per order. Each
 * row's click is turned into onOrderClicked with that order's id. Dismissal passes straight
 * through as onDismiss, so the sheet keeps no state of its own. The preview functions feed fixed
 * sample orders into both composables under TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A bottom sheet for selecting from a list of order list items.
 *
 * @param title The title string.
 * @param subtitle The optional subtitle string.
 * @param orders The list of order list items.
 * @param onOrderClicked Triggered when an order item is clicked.
 * @param onDismiss The function to handle sheet dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderSelectorBottomSheet(
        title: String,
        subtitle: String?,
        orders: List<OrderSelectorUIItem>,
        onOrderClicked: (id: String) -> Unit,
        onDismiss: () -> Unit
) {
    // The whole list lives in the sheet's content slot. Swiping the sheet away or tapping outside
    // it calls onDismiss, and nothing here removes the sheet, so taking it out of composition is
    // left to the caller.
    ModalBottomSheet(
            content = {
                LazyColumn(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(horizontal = TicketsSDKTheme.spacings.medium),
                        contentPadding = PaddingValues(bottom = 40.dp)) {
                    // The header string is formatted with orders.size as its argument, so two
                    // orders pass the count 2 into the resource; the title parameter is shown
                    // separately below it.
                    item {
                        Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center) {
                            Text(
                                    text = stringResource(
                                        id = R.string.orders_screen_order_selector_sheet_title_text,
                                            orders.size),
                                    color = TicketsSDKTheme.colors.onSurface,
                                    style = TicketsSDKTheme.typography.titleMedium)
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.medium))
                    }
                    // The xlarge top padding adds to the medium spacer before it, setting the
                    // title further apart from the header.
                    item {
                        Text(
                                text = title,
                                color = TicketsSDKTheme.colors.onSurface,
                                style = TicketsSDKTheme.typography.titleMedium,
                                modifier =
                                        Modifier.padding(
                                                top = TicketsSDKTheme.spacings.xlarge))
                    }

                    // With a null subtitle no item is emitted at all, so the list has one fewer
                    // entry rather than an empty text.
                    if (subtitle != null) {
                        item {
                            Text(
                                    text = subtitle,
                                    color = TicketsSDKTheme.colors.onSurface,
                                    style = TicketsSDKTheme.typography.bodySmall)
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.medium))
                    }

                    // Keys come from the order ids, so ids must be unique within orders, because
                    // Compose rejects duplicate keys in a lazy list; stable keys also let rows
                    // keep their state when the list changes order.
                    items(items = orders, key = { it.id }) {
                        // Remembering the click lambda, keyed on the callback and the item, keeps
                        // the same instance across recompositions, so OrderSelectorItem is not
                        // handed a new onClick each time; a new item or callback rebuilds it.
                        val onClickFunction = remember(onOrderClicked, it) { { onOrderClicked(it.id) } }

                        // The xsmall top padding comes in through modifier and is applied before
                        // clickable, so the gap between rows is not part of the tap target.
                        OrderSelectorItem(
                                item = it,
                                onClick = onClickFunction,
                                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xsmall))
                    }
                }
            },
            onDismissRequest = onDismiss,
            containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    )
}

/**
 * Draws one tappable order row: a leading icon, a text column with count and id, seat location and
 * an optional purchase date, then a chevron pushed to the end.
 */
@Composable
private fun OrderSelectorItem(
        item: OrderSelectorUIItem,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clickable comes before background and padding, so the whole
    // shaded, padded box answers taps, while any modifier from the caller sits outside it.
    Row(
            modifier =
                    modifier
                            .clickable {
                                onClick()
                            }
                            .background(TicketsSDKTheme.colors.surfaceVariant)
                            .padding(TicketsSDKTheme.spacings.medium),
            verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the leading icon as decorative, so accessibility
        // services skip it; the chevron below carries the spoken description instead.
        Icon(Icons.getSingle(), null)
        Column(modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small)) {
            // The format receives ticketAmount first and then id, for example 2 and "12345" for
            // the first sample order.
            Text(
                    text = stringResource(R.string.orders_screen_order_selector_item_surtitle, item.ticketAmount, item.id),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.bodySmall)
            Text(
                    text = item.seatLocation,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleMedium)

            // When purchaseDate is null this line is left out and the row is shorter.
            item.purchaseDate?.let {
                Text(
                    text = stringResource(R.string.orders_screen_order_selector_item_subtitle, it),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.bodySmall
                )
            }
        }
        // Weight 1f takes all remaining width in the Row, pushing the chevron to the far edge
        // whatever the length of the text.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
                Icons.getChevronRight(),
                contentDescription = stringResource(
                    R.string.orders_screen_order_selector_sheet_item_onclick_content_description))
    }
}

/**
 * Renders the sheet with two sample orders and a subtitle.
 */
@Preview
@Composable
fun OrderSelectorBottomSheetPreview() {
    val orders =
            listOf(
                    OrderSelectorUIItem(
                            id = "12345",
                            ticketAmount = 2,
                            seatLocation = "Sec 101, Row 20, Seats 1-2",
                            purchaseDate = "July 12, 2023"),
                    OrderSelectorUIItem(
                            id = "67890",
                            ticketAmount = 4,
                            seatLocation = "GA Pit",
                            purchaseDate = "June 1, 2023"))
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
                title = "P!NK: Summer Carnival 2023",
                subtitle = "Sun, Aug 13 - 7:30 PM • Citi Field",
                orders = orders,
                onOrderClicked = {},
                onDismiss = {})
    }
}

/**
 * Uses the same orders as above but a null subtitle, showing the layout without the subtitle item.
 */
@Preview
@Composable
fun OrderSelectorBottomSheetNoSubtitlePreview() {
    val orders =
            listOf(
                    OrderSelectorUIItem(
                            id = "12345",
                            ticketAmount = 2,
                            seatLocation = "Sec 101, Row 20, Seats 1-2",
                            purchaseDate = "July 12, 2023"),
                    OrderSelectorUIItem(
                            id = "67890",
                            ticketAmount = 4,
                            seatLocation = "GA Pit",
                            purchaseDate = "June 1, 2023"))
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
                title = "P!NK: Summer Carnival 2023",
                subtitle = null,
                orders = orders,
                onOrderClicked = {},
                onDismiss = {})
    }
}

/**
 * Uses the same orders, title and subtitle as the first preview.
 */
@Preview
@Composable
fun OrderSelectorBottomSheetDarkModePreview() {
    val orders =
            listOf(
                    OrderSelectorUIItem(
                            id = "12345",
                            ticketAmount = 2,
                            seatLocation = "Sec 101, Row 20, Seats 1-2",
                            purchaseDate = "July 12, 2023"),
                    OrderSelectorUIItem(
                            id = "67890",
                            ticketAmount = 4,
                            seatLocation = "GA Pit",
                            purchaseDate = "June 1, 2023"))
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
                title = "P!NK: Summer Carnival 2023",
                subtitle = "Sun, Aug 13 - 7:30 PM • Citi Field",
                orders = orders,
                onOrderClicked = {},
                onDismiss = {})
    }
}

/**
 * Renders a single row outside the sheet, to check the item layout on its own.
 */
@Preview
@Composable
private fun OrderSelectorListPreview() {
    val item = OrderSelectorUIItem(
        id = "12345",
        ticketAmount = 2,
        seatLocation = "Sec 101, Row 20, Seats 1-2",
        purchaseDate = "July 12, 2023")

    TicketsSDKTheme {
        OrderSelectorItem(item, onClick = {})
    }
}
