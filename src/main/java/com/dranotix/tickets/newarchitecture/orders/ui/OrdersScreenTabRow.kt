/*
 * Draws a two-tab header strip whose selection is owned by the caller. OrdersScreenTabRow
 * highlights whatever index it is given and only reports clicks through onTabClick, so the
 * highlight moves only when the caller passes a new selectedTabIndex. Each tab delegates its label
 * and bottom rule to TabContent.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Tab indexes are fixed: 0 is orders and 1 is extras, and each Tab compares selectedTabIndex
 * against its own index.
 */
@Composable
fun OrdersScreenTabRow(
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier
) {
    // The indicator is a 4dp onSurface bar spanning the whole tab width, because matchContentSize
    // is false, minus an xxsmall inset per side. The empty divider lambda removes the row's
    // default divider.
    PrimaryTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = TicketsSDKTheme.colors.surface,
        contentColor = Color.Transparent,
        indicator = {
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(selectedTabIndex, false)
                    .padding(horizontal = TicketsSDKTheme.spacings.xxsmall)
                    .height(4.dp)
                    .background(
                        TicketsSDKTheme.colors.onSurface,
                        RectangleShape
                    )
            )
        },
        divider = {},
    ) {
        Tab(
            selected = selectedTabIndex == 0,
            onClick = { onTabClick(0) },
        ) {
            TabContent(stringResource(R.string.orders_screen_orders_tab_text), selectedTabIndex == 0)
        }
        Tab(
            selected = selectedTabIndex == 1,
            onClick = { onTabClick(1) },
        ) {
            TabContent(stringResource(R.string.orders_screen_extras_tab_text), selectedTabIndex == 1)
        }
    }
}

@Composable
private fun TabContent(text: String, selected: Boolean) {
    Box {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.medium),
            contentAlignment = Alignment.Center) {
            // The selected tab uses labelMedium instead of bodySmall, while the text colour stays
            // onSurface in both states.
            Text(
                text = text,
                color = TicketsSDKTheme.colors.onSurface,
                style = if(selected) TicketsSDKTheme.typography.labelMedium else TicketsSDKTheme.typography.bodySmall
            )
        }

        // Aligned to the bottom of the outer Box, this 1dp gray line sits under every tab's label,
        // inset by the small spacing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.small)
                .height(1.dp)
                .background(Color.Gray, RectangleShape)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Shows tab 0 selected; the empty callback makes clicks do nothing.
 */
@Preview
@Composable
fun PreviewOrdersScreenTabRow() {
    TicketsSDKTheme {
        OrdersScreenTabRow(
            selectedTabIndex = 0,
            onTabClick = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
fun PreviewOrdersScreenDarkModeTabRow() {
    TicketsSDKTheme {
        OrdersScreenTabRow(
            selectedTabIndex = 0,
            onTabClick = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}
