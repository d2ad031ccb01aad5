/*
 * Shows a modal Material 3 bottom sheet about tracking a package, with a centred header, an icon
 * and title row, a message built from the given tracking number, and a full-width button. Tapping
 * the button calls onTrackingInfoClick, and swiping the sheet away or tapping outside it calls
 * onDismiss. The sheet keeps no state of its own, so it is shown while it is in composition and
 * the caller hides it by no longer composing it. Two previews render it inside TicketsSDKTheme
 * with sample tracking numbers.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The opt-in is required because ModalBottomSheet is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackingUPSBottomSheet(
    trackingNumber: String,
    onTrackingInfoClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismissRequest only reports the request; the sheet stays up until the caller stops
    // composing it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.orders_screen_more_info),
                style = TicketsSDKTheme.typography.titleMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            // The bottom padding (xxxlarge) is larger than the top (xlarge), which leaves more
            // room above the second divider than below the first.
            Column(
                modifier = Modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xlarge,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = TicketsSDKTheme.spacings.xxxlarge
                    )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription makes screen readers skip the icon, so the title
                    // text next to it carries the meaning.
                    Icon(Icons.getPair(), contentDescription = null)
                    Text(
                        text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_tracking),
                        modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
                        style = TicketsSDKTheme.typography.titleMedium,
                    )
                }
                // trackingNumber is passed as a format argument, so it appears only where the
                // string resource has a placeholder for it.
                Text(
                    text = stringResource(
                        id = R.string.orders_screen_bottom_sheet_ups_tracking_warning,
                        trackingNumber
                    ),
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium),
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
            HorizontalDivider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            // The modifier order matters: padding comes first, so the clip, fill and click area
            // all sit inside it. Clipping before background gives the fill rounded 4.dp corners,
            // and clickable comes after the clip so the touch ripple is clipped to the same shape.
            // The bottom inset is a fixed 40.dp rather than a theme spacing.
            Row(
                modifier = Modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = 40.dp,
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = TicketsSDKTheme.colors.primary)
                    .fillMaxWidth()
                    .clickable { onTrackingInfoClick.invoke() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onPrimary keeps the label readable on the primary fill, and the label's vertical
                // padding sets the button's height.
                Text(
                    text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_track_package),
                    modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                    color = TicketsSDKTheme.colors.onPrimary,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TrackingUPSBottomSheetPreview() {
    TicketsSDKTheme {
        // The second positional argument is onTrackingInfoClick and the trailing lambda is
        // onDismiss, so both are no-ops in the preview.
        TrackingUPSBottomSheet(
            trackingNumber = "123456789012345678",
            {}) {
        }
    }
}

@Preview(
    showBackground = false,
    backgroundColor = 0xFF141218
)
@Composable
fun TrackingUPSBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        // Same no-op callbacks as the first preview, with a different sample tracking number.
        TrackingUPSBottomSheet(
            trackingNumber = "1Z7H]8637802053906",
            {}) {
        }
    }
}
