/*
 * Shows a modal bottom sheet with a fixed "more info" heading, optional header and body text, and
 * up to two full-width action rows. The caller passes only the parts it wants, and each optional
 * part is drawn only when its argument is non-null. Taps go back to the caller through callbacks.
 * The sheet keeps no state of its own, and closing it is reported through onDismiss. Two previews
 * render it with every argument filled, one in the light theme and one in the dark theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration
import androidx.annotation.Keep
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
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Every argument except onDismiss defaults to null. A button's text decides whether that button
 * appears, while its callback may stay null, so a shown button with no callback is tappable and
 * does nothing. All colours, fonts and spacings are read from TicketsSDKTheme, so callers must
 * wrap this in that theme, as both previews do.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MoreInfoBottomSheet(
    title: String? = null,
    subTitle: String? = null,
    primaryButtonText: String? = null,
    primaryButtonPainter: Painter? = null,
    secondaryButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    // No visibility flag is held here, so removing the sheet after onDismissRequest fires is left
    // to whoever calls this composable.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The heading comes from a string resource and is drawn even when title is null, so
            // the sheet always has at least this line.
            Text(
                text = stringResource(id = R.string.orders_screen_more_info),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                style = TicketsSDKTheme.typography.titleMedium,
                color = TicketsSDKTheme.colors.onSurface
            )
            // The divider is padded only above it, so it sits directly on the content block below.
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = Dp(2F),
                color = TicketsSDKTheme.colors.surfaceVariant,
            )
            // The content block is emitted even when both title and subTitle are null. In that
            // case it shrinks to its padding, which is medium on three sides and xxxlarge at the
            // bottom.
            Column(
                modifier = Modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = TicketsSDKTheme.spacings.xxxlarge
                    )
            ) {
                // The leading icon is always Icons.getPair(), whatever the title says. It has no
                // content description, so screen readers skip it and read only the header text.
                title?.let { header ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = Icons.getPair(),
                            contentDescription = null,
                            modifier = Modifier.padding(
                                top = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                                bottom = TicketsSDKTheme.spacings.small
                            ),
                        )
                        Text(
                            text = header,
                            modifier = Modifier
                                .padding(vertical = TicketsSDKTheme.spacings.small),
                            style = TicketsSDKTheme.typography.titleMedium,
                            color = TicketsSDKTheme.colors.onSurface,
                        )
                    }
                }
                // The body text follows the header directly with no padding of its own, and it
                // appears even when no title is given.
                subTitle
                    ?.let {
                        Text(
                            text = it,
                            style = TicketsSDKTheme.typography.bodyMedium,
                            color = TicketsSDKTheme.colors.onSurface,
                        )
                    }
            }
            // The second divider is drawn whether or not any button follows it.
            HorizontalDivider(
                thickness = Dp(2f),
                color = TicketsSDKTheme.colors.surfaceVariant,
            )
            primaryButtonText?.let {
                // Padding is applied before clip and background, so the margin stays outside the
                // coloured area. Clickable comes after the clip, so the tap area matches the 4dp
                // cut-corner shape. There is no bottom padding, so a following secondary row
                // supplies its own xsmall gap.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                        )
                        .clip(CutCornerShape(4.dp))
                        .background(TicketsSDKTheme.colors.primary)
                        .fillMaxWidth()
                        .clickable { onPrimaryButtonClick?.invoke() },
                ) {
                    // The text has no start padding, so it touches the left edge of the coloured
                    // row. SpaceBetween pushes the optional icon to the far end.
                    Text(
                        text = primaryButtonText,
                        color = TicketsSDKTheme.colors.onPrimary,
                        modifier = Modifier
                            .padding(
                                top = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                                bottom = TicketsSDKTheme.spacings.small,
                            ),
                    )
                    // The icon is shown only when a painter is given, and it is tinted onPrimary
                    // to match the text.
                    primaryButtonPainter?.let {
                        Icon(
                            painter = primaryButtonPainter,
                            contentDescription = null,
                            modifier = Modifier.padding(
                                top = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                                bottom = TicketsSDKTheme.spacings.small,
                            ),
                            tint = TicketsSDKTheme.colors.onPrimary,
                        )
                    }
                }
            }
            // The secondary row uses surface, secondary and onSurface from forceLight() instead of
            // the plain theme colours used by the primary row. It adds a 1dp border on top of the
            // background.
            secondaryButtonText?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall,
                        )
                        .clip(CutCornerShape(4.dp))
                        .background(TicketsSDKTheme.colors.forceLight().surface)
                        .border(1.dp, TicketsSDKTheme.colors.forceLight().secondary)
                        .fillMaxWidth()
                        .clickable { onSecondaryButtonClick?.invoke() },
                ) {
                    // Only vertical padding is applied, so the label starts flush against the
                    // row's leading edge.
                    Text(
                        text = secondaryButtonText,
                        color = TicketsSDKTheme.colors.forceLight().onSurface,
                        modifier = Modifier
                            .padding(vertical = TicketsSDKTheme.spacings.small),
                    )
                }
            }
            // A fixed 40dp gap is kept below the last element, whichever optional rows were drawn.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * The click callbacks are left null here, so both preview buttons render but react to nothing.
 */
@Preview(showBackground = true)
@Composable
@Keep
internal fun MoreInfoBottomSheetPreview() {
    // The theme wrapper is needed because the sheet reads colours, typography and spacings from
    // TicketsSDKTheme.
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = "text",
            subTitle = "sub text",
            primaryButtonText = "primaryButtonText",
            primaryButtonPainter = Icons.getPair(),
            secondaryButtonText = "secondaryButtonText",
            onDismiss = {}
        )
    }
}

/**
 * Uses the same arguments as the light preview, with night mode enabled, so the two renders can be
 * compared side by side.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
@Keep
internal fun MoreInfoBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = "text",
            subTitle = "sub text",
            primaryButtonText = "primaryButtonText",
            primaryButtonPainter = Icons.getPair(),
            secondaryButtonText = "secondaryButtonText",
            onDismiss = {}
        )
    }
}
