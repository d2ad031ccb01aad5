/*
 * Renders a modal bottom sheet that explains a delayed UPS state and offers a button leading to
 * fan support. The caller owns the sheet's lifetime. Dismissals are reported through onDismiss,
 * and button taps through onFanContactClick. A tap on the button does not hide the sheet by
 * itself. Top to bottom, the content is a centered title, a divider, an icon-and-heading row with
 * a warning paragraph, a second divider, and a full-width button. Two previews wrap the sheet in
 * TicketsSDKTheme with no-op callbacks.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DelayedUPSBottomSheet(
    onFanContactClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // No sheet state is passed, so ModalBottomSheet uses its default state; swipe, scrim and back
    // dismissals all end in onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        content = {
            Column(Modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.Top) {
                // align works here because Text sits directly in a Column scope; it centers only
                // this title, while other children keep start alignment.
                Text(
                    stringResource(R.string.orders_screen_more_info),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TicketsSDKTheme.typography.titleMedium,
                    color = TicketsSDKTheme.colors.onSurface,
                )
                // The small top padding separates the divider from the title above it.
                HorizontalDivider(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant,
                )
                // The horizontal insets and the large top and bottom spacing apply only to the
                // message block, so the dividers stay edge to edge.
                Column(
                    modifier =
                        Modifier.padding(
                            start = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xlarge,
                            bottom = TicketsSDKTheme.spacings.xxxlarge,
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth(1.0f)) {
                        // With contentDescription null, accessibility services skip the icon and
                        // read only the heading text beside it.
                        Icon(
                            Icons.getPair(),
                            contentDescription = null,
                        )
                        // The xsmall start padding is the only gap between the icon and the
                        // heading.
                        Text(
                            text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed),
                            style = TicketsSDKTheme.typography.titleMedium,
                            modifier =
                                Modifier
                                    .padding(
                                        start = TicketsSDKTheme.spacings.xsmall,
                                    ),
                        )
                    }
                    // The medium top padding sets the warning paragraph apart from the icon row;
                    // the paragraph uses bodyMedium, so it reads smaller than the titleMedium
                    // heading.
                    Text(
                        stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed_warning),
                        modifier =
                            Modifier
                                .padding(
                                    top = TicketsSDKTheme.spacings.medium,
                                ),
                        style = TicketsSDKTheme.typography.bodyMedium,
                    )
                }

                HorizontalDivider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant,
                )
                // The order of the modifiers matters. Padding comes first, so it acts as an outer
                // margin. clip and background then paint a rounded primary area inside that
                // margin. clickable comes last, so its ripple and touch area cover only the
                // colored region.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier =
                        Modifier
                            .padding(
                                start = TicketsSDKTheme.spacings.medium,
                                top = TicketsSDKTheme.spacings.medium,
                                end = TicketsSDKTheme.spacings.medium,
                                bottom = 40.dp,
                            )
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = TicketsSDKTheme.colors.primary)
                            .fillMaxWidth(1.0f)
                            .clickable(
                                onClick = { onFanContactClick() },
                            ),
                ) {
                    // The vertical padding sets the button's height around its label, and the
                    // Row's center arrangement keeps the label centered.
                    Text(
                        text = stringResource(id = R.string.orders_screen_bottom_sheet_contact_fan_support),
                        modifier =
                            Modifier
                                .padding(
                                    vertical = TicketsSDKTheme.spacings.small,
                                ),
                        color = TicketsSDKTheme.colors.onPrimary,
                    )
                }
            }
        },
    )
}

@Composable
@Preview(name = "Light Mode")
fun DelayedUPSBottomSheetPreview() {
    // Provides the theme that supplies the colors, typography and spacings the sheet reads; the
    // no-op callbacks make taps and dismissals do nothing in the preview.
    TicketsSDKTheme {
        DelayedUPSBottomSheet(
            onFanContactClick = {},
            onDismiss = {},
        )
    }
}

@Composable
@Preview(
    name = "Dark Mode",
)
/**
 * Renders the same content as the light preview, registered under a separate preview name.
 */
fun DelayedUPSBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        DelayedUPSBottomSheet(
            onFanContactClick = {},
            onDismiss = {},
        )
    }
}
