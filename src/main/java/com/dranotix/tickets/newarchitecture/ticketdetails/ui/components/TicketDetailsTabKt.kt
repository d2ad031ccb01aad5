/*
 * Draws a two-tab header that switches between tickets and vouchers, with each label showing its
 * count. The caller owns the selection: the row only reports taps through onTabSelected and
 * redraws when a new selectedTab is passed in. The light and dark previews render the same header
 * under both UI modes.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
@Suppress("unused")
fun TicketDetailsTab(
    selectedTab: TicketTabs,
    ticketCount: Int,
    voucherCount: Int,
    onTabSelected: (TicketTabs) -> Unit
) {
    // Both selectedTabIndex and the indicator index come from selectedTab.ordinal, so the Tab
    // children below must stay in the same order as the TicketTabs constants. The empty divider
    // removes the row's default bottom line, leaving only the 4dp indicator under the selected
    // tab.
    TabRow(
        selectedTabIndex = selectedTab.ordinal,
        containerColor = TicketsSDKTheme.colors.surfaceVariant,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab.ordinal])
                    .height(4.dp),
                color = TicketsSDKTheme.colors.pageIndicatorSelected
            )
        },
        divider = {}
    ) {
        // The label takes ticketCount as the string resource's format argument. The selected tab
        // gets a bold font and the unselected one a medium font. Because an explicit color
        // argument takes precedence over the style's color in Text, this label is drawn in
        // onSurface or onSurfaceSecondary, not the pageIndicator colors set in its style.
        Tab(
            selected = selectedTab == TicketTabs.Tickets,
            onClick = { onTabSelected(TicketTabs.Tickets) },
            text = {
                Text(
                    text = stringResource(R.string.tickets_ticket_access_tickets_tab_title, ticketCount),
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        color = if (selectedTab == TicketTabs.Tickets)
                            TicketsSDKTheme.colors.pageIndicatorSelected else
                            TicketsSDKTheme.colors.pageIndicatorUnselected,
                        fontWeight = if (selectedTab == TicketTabs.Tickets)
                            FontWeight.Bold else FontWeight.Medium,
                    ),
                    color = if (selectedTab == TicketTabs.Tickets)
                        TicketsSDKTheme.colors.onSurface else
                        TicketsSDKTheme.colors.onSurfaceSecondary,
                    maxLines = 1
                )
            }
        )

        // Unlike the tickets tab, this label passes no separate color argument, so its text color
        // comes from the style. It is pageIndicatorSelected when this tab is selected and
        // pageIndicatorUnselected otherwise.
        Tab(
            selected = selectedTab == TicketTabs.Vouchers,
            onClick = { onTabSelected(TicketTabs.Vouchers) },
            text = {
                Text(
                    stringResource(
                        R.string.tickets_ticket_access_vouchers_tab_title,
                        voucherCount
                    ),
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        color = if (selectedTab == TicketTabs.Vouchers)
                            TicketsSDKTheme.colors.pageIndicatorSelected else
                            TicketsSDKTheme.colors.pageIndicatorUnselected,
                        fontWeight = if (selectedTab == TicketTabs.Vouchers)
                            FontWeight.Bold else FontWeight.Medium
                    ),
                    maxLines = 1,
                )
            }
        )
    }
}

@Composable
@Preview(showBackground = true)
@Suppress("TestFunctionName")
fun TicketDetailsTabLightPreview() {
    // The theme wrapper provides the colors and typography that TicketDetailsTab reads, and the
    // no-op callback keeps the preview static.
    TicketsSDKTheme {
        TicketDetailsTab(
            selectedTab = TicketTabs.Tickets,
            voucherCount = 3,
            ticketCount = 3,
            onTabSelected = {},
        )
    }
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Suppress("TestFunctionName")
fun TicketDetailsTabDarkPreview() {
    // Uses the same arguments as the light preview, so the two renderings differ only in the night
    // UI mode.
    TicketsSDKTheme {
        TicketDetailsTab(
            selectedTab = TicketTabs.Tickets,
            voucherCount = 3,
            ticketCount = 3,
            onTabSelected = {},
        )
    }
}
