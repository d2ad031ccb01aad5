package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeader
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItem
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Shimmer placeholder shown in place of an order item while it loads.
 */
@Composable
private fun OrderItemSkeleton() {
    Column(
        modifier = Modifier
            .padding(top = TicketsSDKTheme.spacings.xlarge)
    ) {
        // Text values here are fixed sample literals, never order data; changing them only changes
        // placeholder sizing.
        ShimmerText(
            text = "Order #99-32487/UK1",
            style = TicketsSDKTheme.typography.titleLarge,
        )
        ShimmerText(
            text = "x1 Ticket",
            style = TicketsSDKTheme.typography.bodySmall,
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.xxsmall)
        )
        Column(
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.medium)
                .fillMaxWidth()
                .background(color = TicketsSDKTheme.colors.surfaceContainer)
        ) {
            ShimmerText(
                text = "Standard Reserved Seat",
                style = TicketsSDKTheme.typography.labelMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small
                    )
            )
            // The divider uses the surface color over the surfaceContainer background, so it reads
            // as a 2 dp gap between the tier line and the seat row.
            Divider(
                color = TicketsSDKTheme.colors.surface,
                thickness = 2.dp,
            )
            // Three identical columns aligned start, center and end, spread by SpaceBetween, stand
            // in for three seat fields across the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    // The 2 dp top gap separates the value from its label in each column.
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp)
                    )
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp)
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp),
                    )
                }
            }
        }
    }
}

/**
 * Renders a single orders list entry according to its type.
 */
@Composable
internal fun OrdersListItemContent(
    listItem: OrdersListItem,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo?,
    onOrderClick: (OrderUIItem) -> Unit,
    onIntent: (OrdersViewModel.Intent) -> Unit,
    onUrlClick: (String) -> Unit,
    onExternalModuleRef: () -> Unit,
    onExternalModuleFailure: () -> Unit,
    modifier: Modifier = Modifier,
    onLoginClick: ((orderId: String, seasonId: String?) -> Unit)? = null
) {
    when (listItem) {
        is OrdersListItem.AttendeeBanner -> {
            // Both banner branches fill the width before padding, so the padding insets a
            // full-width banner.
            AttendeeBanner(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.VenueSuppressionBanner -> {
            VenueSuppressionBanner(
                url = listItem.url,
                appName = listItem.appName,
                onBannerClick = onUrlClick,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.OrderHeader -> {
            // The header takes start and top padding only, unlike the horizontal padding on other
            // entries. The xlarge top gap separates one order from the next and matches the
            // skeleton's top padding.
            OrderHeader(
                orderId = listItem.orderId,
                showOrderId = listItem.showOrderId,
                ticketsCount = listItem.ticketsCount,
                onButtonClick = { onOrderClick(listItem.order) },
                modifier = modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xlarge
                    )
            )
        }

        is OrdersListItem.Ticket -> {
            TicketListItem(
                ticket = listItem.ticket,
                onIntent = onIntent,
                modifier = modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.ResaleBanner -> {
            ResaleBanner(
                modifier = modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.CmsModule -> {
            // This branch and the ExternalModule branch ignore the caller's modifier, so spacing
            // passed in has no effect on modules. Only this branch receives the full orders list;
            // both module branches share the same refresh, failure and login callbacks.
            LoadCustomModule(
                module = listItem.module,
                orders = orders,
                eventInfo = eventInfo,
                onModuleRefresh = onExternalModuleRef,
                onFailure = onExternalModuleFailure,
                onLoginClick = onLoginClick
            )
        }

        is OrdersListItem.ExternalModule -> {
            // onLoginClick defaults to null and is handed on unchanged, so modules get no login
            // callback unless the caller supplies one.
            ExternalModuleView(
                module = listItem.module,
                eventInfo = eventInfo,
                onModuleRefresh = onExternalModuleRef,
                onFailure = onExternalModuleFailure,
                onLoginClick = onLoginClick
            )
        }
    }
}
