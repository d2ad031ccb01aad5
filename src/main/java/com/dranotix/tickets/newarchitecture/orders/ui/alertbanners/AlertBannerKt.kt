/*
 * Renders a Compose alert banner and four previews of it, one for each style. All colours, the
 * icon, its tint and the button colours come from the given BannerStyle. The layout stacks three
 * parts: a row with the icon and title, an indented block for the optional subtitle and
 * description, and an optional full-width button. Any optional text that is null or blank is
 * skipped.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Alert banner with a title and an optional subtitle, description and action button.
 */
@Composable
internal fun AlertBanner(
    style: BannerStyle,
    title: String,
    subtitle: String? = null,
    description: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null
) {
    // A banner that only shows a title uses the body style, otherwise the title is emphasized
    val titleStyle = if (subtitle.isNullOrBlank() && description.isNullOrBlank() && buttonText.isNullOrBlank()) {
        // Example: AlertBanner(style, "Saved") with every optional argument left null picks
        // bodyMedium. A subtitle of " " also picks it, because isNullOrBlank treats
        // whitespace-only text as blank.
        TicketsSDKTheme.typography.bodyMedium
    } else {
        TicketsSDKTheme.typography.titleMedium
    }
    // This value sets the icon size and also the indent of the text block below. Changing it here
    // keeps the subtitle and description aligned with the title.
    val iconSize = 24.dp
    Column(
        modifier = Modifier
            .background(style.getBackgroundColor(), RectangleShape)
            .padding(TicketsSDKTheme.spacings.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon unannounced by accessibility services, so
            // the title text carries the meaning.
            Image(
                painter = style.getIcon(),
                colorFilter = ColorFilter.tint(style.getIconTint()),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(iconSize)
            )
            Text(
                text = title,
                color = style.getTitleColor(),
                style = titleStyle
            )
        }
        // This spacer is always added, even when neither a subtitle nor a description follows.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // The start padding is the icon's end padding plus its size, so these lines begin exactly
        // under the start of the title text.
        Column(
            modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small + iconSize)
        ) {
            // The blank check already excludes null here, so orEmpty below only satisfies the
            // String type.
            if (subtitle.isNullOrBlank().not()) {
                Text(
                    text = subtitle.orEmpty(),
                    color = style.getSubtitleColor(),
                    style = TicketsSDKTheme.typography.bodySmall
                )
            }

            if (description.isNullOrBlank().not()) {
                // The gap sits inside this branch, so an absent description adds no space.
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
                Text(
                    text = description.orEmpty(),
                    color = style.getDescriptionColor(),
                    style = TicketsSDKTheme.typography.bodySmall
                )
            }
        }
        // This spacer is always added, so a banner without a button still ends with small spacing
        // at the bottom.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
        // Both conditions are required: text without a handler, or a handler without text, shows
        // no button.
        if (buttonText.isNullOrBlank().not() && onButtonClick != null) {
            Button(
                modifier = Modifier.fillMaxWidth(1f), colors = style.getButtonColors(), shape = RectangleShape, onClick = { onButtonClick() }
            ) {
                Text(text = buttonText.orEmpty())
            }
        }
    }
}

/**
 * Every preview passes all optional fields, so each one shows the full layout with the emphasized
 * title style.
 */
@Composable
@Preview
fun PreviewInfoBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Info,
            title = "Title",
            subtitle = "Subtitle",
            description = "Description. Learn more.",
            buttonText = "Verify account",
            onButtonClick = {}
        )
    }
}
@Preview
@Composable
fun PreviewWarningBanner(){
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Warning, title = "Title",
            subtitle = "Subtitle",
            description = "Description. Learn more.",
            buttonText = "Verify account",
            onButtonClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewErrorBanner(){
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Error, title = "Title",
            subtitle = "Subtitle",
            description = "Description. Learn more.",
            buttonText = "Verify account",
            onButtonClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewSuccessBanner(){
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Success, title = "Title",
            subtitle = "Subtitle",
            description = "Description. Learn more.",
            buttonText = "Verify account",
            onButtonClick = {}
        )
    }
}
