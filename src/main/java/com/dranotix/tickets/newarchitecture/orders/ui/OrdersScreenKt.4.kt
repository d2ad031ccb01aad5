package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.Info
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
@Preview
fun LoadedContentWithBottomButtonsPreview() {
    // All three buttons get the same ButtonState(true, true), so the preview shows every button of
    // the bar in one state.
    val floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
        transferState = FloatingActionBarState.ButtonState(true, true),
        sellState = FloatingActionBarState.ButtonState(true, true),
        upgradeState = FloatingActionBarState.ButtonState(true, true)
    )

    // Positional arguments must follow the Info constructor order. The values are filler for the
    // preview.
    val previewRow = Info(
        "tap1",
        "Super Cool Concert",
        "2024-12-25",
        2,
        false,
        "v1",
        "The Big Arena",
        "90001",
        "Metropolis",
        "12345",
        "USA",
        "art1",
        "The Rockers",
        true,
        TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""),
        "1",
        1f,
        1f
    )

    val eventInfo = EventInfo(
        id = "evt1",
        image_url = "https://example.com/image.jpg",
        start_date_time = "2024-12-25T20:00:00",
        name = "Super Cool Concert",
        venue_name = "The Big Arena",
        accept_payment_options = 2,
        sourceType = EventSourceType.HOST,
        info = previewRow,
        fakeEnableEventManagement = true,
        shouldShowManageEventButton = false
    )

    // These are filler values used only to fill the layout. The two tickets cover both a Title row
    // and a LabelledList row.
    val orderItems = listOf(
        OrderUIItem(
            key = "interesset",
            primaryOrderIdValue = "primis",
            secondaryOrderIdValue = "animal",
            orderFlowId = null,
            eventId = "nobis",
            ticketUIItems = listOf(
                TicketUIItem(
                    key = "preview-ticket-a",
                    eventId = "fusce",
                    expandable = false,
                    ticketUIItemInfo = TicketUIItemInfo.Title(
                        text = LocalizedText(
                            resId = com.dranotix.tickets.R.string.orders_screen_general_admission,
                            params = listOf("")
                        )
                    ),
                    null
                ),
                TicketUIItem(
                    key = "preview-ticket-b",
                    eventId = "fusce",
                    expandable = false,
                    ticketUIItemInfo = TicketUIItemInfo.LabelledList(mutableMapOf("test" to "test")),
                    null
                )
            ),
            leftBottomButtonText = "https://search.yahoo.com/search?p=duo",
            rightBottomButtonText = "https://www.google.com/#q=placerat",
            orderDateTime = "http://www.bing.com/search?q=ferri",
            isExpiredEvent = false,
            showManageEventButton = false,
            emptyList()
        )
    )


    // One Prebuilt and one Header module, with every optional field null, so the preview draws
    // both module kinds with minimal data.
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyMap()),
        CMSModule.Header(null, null, null, null, null, null, emptyMap())

    )

    TicketsSDKTheme {
        LoadedContentWithBottomButtonsPreviewContent(
            floatingActionBarState = floatingActionBarState,
            eventInfo = eventInfo,
            orderItems = orderItems,
            moduleList = cmsModules
        )
    }
}

/**
 * Placeholder for the orders screen while it loads. It follows the loaded layout in order: banner
 * with date, event name and venue, view tickets button, tab header, list header, then one order
 * item.
 */
@Composable
private fun LoadingSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface)
    ) {
        // Top Banner
        Box {
            // Full width with a 16:9 ratio sets the banner height from the width. For example, a
            // 360dp-wide screen gives a banner about 202.5dp tall.
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )

            // Date/Time
            ShimmerText(
                text = "Tue, 26 Nov 2024 \u2022 19:30",
                style = TicketsSDKTheme.typography.bodyMedium,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(TicketsSDKTheme.colors.surfaceContainer)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall,
                        end = TicketsSDKTheme.spacings.medium
                    )
            )
        }

        // Only the content below the banner is inset by medium horizontal padding. The banner
        // above spans the full width.
        Column(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
        ) {
            // Event name and venue
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TicketsSDKTheme.colors.surfaceContainer)
            ) {
                Column(
                    modifier = Modifier
                        .padding(TicketsSDKTheme.spacings.medium)
                ) {
                    // These are fixed sample strings, not loaded event data, so the skeleton can
                    // be drawn before anything has loaded.
                    ShimmerText(
                        text = "Travis Scott - One Night Only In Utopia",
                        style = TicketsSDKTheme.typography.displayXSmall
                    )

                    ShimmerText(
                        text = "The O2 Arena - London",
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }
            }

            // View tickets button
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The real button label is drawn in transparent color so the shimmer block takes
                // the label's measured size without showing the text. Because shimmerEffect comes
                // before padding, the shimmer also covers the small top and bottom padding.
                Text(
                    text = stringResource(com.dranotix.tickets.R.string.view_tickets_button_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .shimmerEffect()
                        .padding(
                            top = TicketsSDKTheme.spacings.small,
                            bottom = TicketsSDKTheme.spacings.small
                        ),
                    color = Color.Transparent,
                    style = TicketsSDKTheme.typography.titleMedium
                )
            }

            // Orders Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                repeat(3) {
                    // Three identical transparent labels stand in for the tabs, and SpaceEvenly
                    // spreads them across the row. They reuse one string only for its width, so
                    // every placeholder tab is the same size.
                    Text(
                        text = stringResource(com.dranotix.tickets.R.string.orders_screen_orders_tab_content_title),
                        modifier = Modifier
                            .shimmerEffect()
                            .padding(horizontal = TicketsSDKTheme.spacings.medium),
                        color = Color.Transparent,
                        style = TicketsSDKTheme.typography.labelMedium
                    )
                }
            }

            // Orders List Header
            ShimmerText(
                text = stringResource(com.dranotix.tickets.R.string.orders_screen_orders_tab_text),
                style = TicketsSDKTheme.typography.titleLarge,
                modifier = Modifier
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
                    .clip(RoundedCornerShape(4))
            )

            // A single order row stands in for the list, whatever the real order count will be.
            OrderItemSkeleton()
        }
    }
}

@Composable
@Preview
fun LoadingSkeletonPreview() {
    // The skeleton reads colors, typography and spacings through TicketsSDKTheme, so it is wrapped
    // in that theme here.
    TicketsSDKTheme {
        LoadingSkeleton()
    }
}
