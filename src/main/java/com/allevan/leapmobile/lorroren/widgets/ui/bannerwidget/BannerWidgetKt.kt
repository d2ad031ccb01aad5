package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.allevan.leapmobile.lorroren.color.ColorSubsystems
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleVariant

import composeutils.LocalLocalizer
import composeutils.actionClickable
import composeutils.rememberIconPainter

import localization.translate

import textstyles.TextStyleSubsystems

/**
 * Renders the title, then the subtitle and the button only when they are non-null. Any colour key
 * the subsystem lacks falls back to Color.Unspecified.
 */
@Composable
internal fun BannerContent(banner: BannerState, modifier: Modifier) {
    val colors = ColorSubsystems.banner
    val buttonColors = colors.button
    val localization = LocalLocalizer.current
    val textStyles = TextStyleSubsystems.banner
    val title = localization.translate(banner.title)
    val subtitle = banner.subtitle
    val button = banner.button
    Row(
        // The border color stays visible through the 1dp bottom padding as a bottom border
        modifier = modifier
            .background(color = colors.color("border") { Color.Unspecified }, shape = RectangleShape)
            .padding(bottom = 1.dp)
            .background(color = colors.color("background") { Color.Unspecified }, shape = RectangleShape)
            .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f with fill takes all the width the button leaves, so long text ellipsizes
        // instead of pushing the button off. The 24dp start inset stands in for the start padding
        // the Row omits.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(
                    start = 24.dp,
                    end = 8.dp
                )
        ) {
            // Kept in remember so the same source survives recomposition; it feeds focus state to
            // the indication, so keyboard focus on the title is drawn.
            val titleInteractionSource = remember { MutableInteractionSource() }
            Text(
                modifier = Modifier
                    .semantics { heading() }
                    .indication(titleInteractionSource, LocalIndication.current)
                    .focusable(enabled = true, interactionSource = titleInteractionSource),
                text = title,
                color = colors.color("title") { Color.Unspecified },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyles.textStyle("title", TextStyleVariant.Base.headlineL)
            )
            // A null subtitle adds nothing, so the title alone sits centred against the button.
            when (subtitle) {
                null -> Unit
                else -> {
                    // Remembered only while the subtitle exists; if it turns null the source is
                    // dropped and a new one is made when it returns.
                    val subtitleInteractionSource = remember { MutableInteractionSource() }
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .semantics { }
                            .indication(subtitleInteractionSource, LocalIndication.current)
                            .focusable(enabled = true, interactionSource = subtitleInteractionSource),
                        text = localization.translate(subtitle),
                        color = colors.color("subtitle") { Color.Unspecified },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textStyles.textStyle("subtitle", TextStyleVariant.Base.bodyS)
                    )
                }
            }
        }
        when (button) {
            null -> Unit
            else -> {
                // The accessibility label is translated separately, so it can differ from the
                // visible caption.
                val buttonText = localization.translate(button.text)
                val buttonAccessibilityLabel = localization.translate(button.accessibilityLabel)
                // The click and its label sit on the whole column, so icon and caption act as one
                // target.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .actionClickable(
                            action = button.onClick,
                            accessibilityLabel = buttonAccessibilityLabel
                        )
                        .semantics { },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val painter = rememberIconPainter(button.icon)
                    val iconColor = buttonColors.color("icon") { Color.Unspecified }
                    Icon(
                        painter = painter,
                        contentDescription = buttonText,
                        modifier = Modifier
                            .size(24.dp)
                            .semantics { },
                        tint = iconColor
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .semantics { },
                        text = buttonText,
                        color = buttonColors.color("text") { Color.Unspecified },
                        style = textStyles.button.textStyle("text", TextStyleVariant.Base.captionS)
                    )
                }
            }
        }
    }
}
