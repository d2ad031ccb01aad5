/*
 * Renders one status row for a ticket list item from a TicketStatusUIItemInfo. The row holds an
 * optional circular status icon, the status text filling the remaining width, and any number of
 * action icons separated by thin vertical dividers. Taps on action icons forward the entry's
 * OrdersViewModel.Intent to the caller's onActionClick, so the row itself keeps no state. Each
 * preview function at the top wraps one sample status in TicketsSDKTheme, which the row needs
 * because it reads every color, spacing and text style from it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Wrapping in TicketsSDKTheme supplies the colors, spacings and typography the row reads, and the
 * empty onActionClick makes icon taps do nothing in the preview.
 */
@Preview
@Composable
fun TicketListItemStatusSectionPreview() {
    var data = TicketStatusUIItemInfo.TransferAcceptedTo("John Doe");
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionDarkModePreview() {
    var data = TicketStatusUIItemInfo.TransferAcceptedTo("John Doe");
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionWithActionPreview() {
    var data = TicketStatusUIItemInfo.ThirdPartyInfo.UPS(
        "https://example.com",
        "123456789"
    );
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionWithActionDarkModePreview() {
    var data = TicketStatusUIItemInfo.ThirdPartyInfo.UPS(
        "https://example.com",
        "123456789"
    );
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionListedPreview() {
    var data = TicketStatusUIItemInfo.Listed("", true, true);
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionListedDarkModePreview() {
    var data = TicketStatusUIItemInfo.Listed("", true, true);
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionErrorPreview() {
    var data = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed("https://example.com")
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionErrorDarkModePreview() {
    var data = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed("https://example.com")
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionVoidedPreview() {
    // Voided is referenced without arguments, so every preview using it shares one instance rather
    // than constructing a value.
    var data = TicketStatusUIItemInfo.Voided;
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Preview
@Composable
fun TicketListItemStatusSectionVoidedDarkModePreview() {
    var data = TicketStatusUIItemInfo.Voided;
    TicketsSDKTheme(
        content = {
            TicketListItemStatusSection(
                status = data, onActionClick = {}
            )
        }
    )
}

@Composable
fun TicketListItemStatusSection(
    status: TicketStatusUIItemInfo,
    onActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the start edge is padded, so trailing action icons sit flush against the end. Vertical
    // spacing comes from the Text's own padding, so the row height follows the text.
    Row(
        modifier = modifier
            .background(color = TicketsSDKTheme.colors.surface)
            .padding(start = TicketsSDKTheme.spacings.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no statusIcon nothing is drawn and the text starts right after the start padding.
        // The circle's fill comes from status.backgroundColor, invoked here during composition,
        // when it is set, and otherwise from the forced-light theme's secondary color. The inner
        // xxsmall padding shrinks the icon inside the 24dp circle.
        status.statusIcon?.let { icon ->
            IconWithData(
                iconData = icon,
                modifier = Modifier.padding(end = TicketsSDKTheme.spacings.xsmall)
                    .size(24.dp)
                    .background(
                        color = status.backgroundColor?.invoke()
                            ?: TicketsSDKTheme.colors.forceLight().secondary,
                        shape = CircleShape
                    )
                    .padding(all = TicketsSDKTheme.spacings.xxsmall)
            )
        }
        // formatArgs is spread into stringResource's vararg, so its size and order must match the
        // placeholders of the resource resId. weight(1f) gives the text all the width the icons
        // leave, which pushes the action icons to the end.
        Text(
            text = stringResource(status.text.resId, *status.text.formatArgs.toTypedArray()),
            modifier = Modifier.weight(1f).padding(vertical = TicketsSDKTheme.spacings.medium),
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.onSurface
        )

        // Null entries in actionIcon are skipped but still keep their index, so separators follow
        // positions rather than drawn icons. For [A, null, B], index 0 draws A and a divider,
        // index 1 draws only a divider, and index 2 draws B.
        status.actionIcon?.forEachIndexed { index, iconData ->
            iconData?.let { data ->
                IconWithData(
                    iconData = data.copy(
                        onClick = {
                            data.intent?.let {
                                onActionClick(it)
                            }
                        },
                        tint = { TicketsSDKTheme.colors.onSurface }
                    ),
                    modifier = Modifier.size(18.dp)
                )
            }
            // Vertical separator between consecutive action icons
            if (index < status.actionIcon.lastIndex) {
                // The width and height set here bound the line to 1dp wide and medium spacing
                // tall, making it a short vertical bar between icons.
                Divider(
                    color = TicketsSDKTheme.colors.info,
                    thickness = 1.dp,
                    modifier = Modifier
                        .padding(0.dp)
                        .width(1.dp)
                        .height(TicketsSDKTheme.spacings.medium)
                )
            }
        }
    }
}
