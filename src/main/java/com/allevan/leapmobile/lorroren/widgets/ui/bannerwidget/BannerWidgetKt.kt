/*
 * Draws a banner as one row: a text column that fills the width left over, holding a localized
 * title and an optional subtitle, followed by an optional tappable icon-and-label button. Every
 * string passes through localizeOrKey, every colour comes from the banner palette with a theme
 * default as fallback, and every text style comes from the banner style catalog. Two stacked
 * backgrounds separated by a 1dp padding draw the bottom border. The title and the subtitle each
 * get their own interaction source, so each can take focus and show the current indication.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

import app.lambdas.localLocalization as LocalLocalizer
import uikit.rememberIconPainter

import textstyles.TextStyleCatalog

/**
 * Renders the title, then the subtitle and the button only when they are non-null. Any colour key
 * the palette lacks falls back to the theme's default for its part.
 */
@Composable
internal fun BannerContent(banner: BannerState, modifier: Modifier) {
    val colors = ColorPalettes.banner
    val buttonColors = colors.button
    val localization = LocalLocalizer.current
    val textStyles = TextStyleCatalog.banner
    // The title is always localized and always shown; the subtitle and button strings are
    // localized further down, only inside their non-null branches.
    val title = localization.localizeOrKey(banner.title)
    val subtitle = banner.subtitle
    val button = banner.button
    Row(
        // The border color stays visible through the 1dp bottom padding as a bottom border
        modifier = modifier
            .background(color = colors.colorOf("border") { ColorScope.defaultColors().border.normal }, shape = RectangleShape)
            .padding(bottom = 1.dp)
            .background(color = colors.backgroundColorIn(), shape = RectangleShape)
            .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 with fill makes this column take all the width the button column does not use,
        // so long text ellipsizes instead of pushing the button off the row.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(
                    start = 24.dp,
                    end = 8.dp
                )
        ) {
            // Sharing one interaction source between indication and focusable lets keyboard or
            // accessibility focus on the title draw the theme's focus indication, even though the
            // title is not clickable.
            val titleInteractionSource = remember { MutableInteractionSource() }
            Text(
                modifier = Modifier
                    .semantics { heading() }
                    .indication(titleInteractionSource, LocalIndication.current)
                    .focusable(enabled = true, interactionSource = titleInteractionSource),
                text = title,
                color = colors.colorOf("title") { ColorScope.defaultColors().text.normal },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyles.composeTextStyle("title", TextStyleSizes.headlineL)
            )
            // The subtitle's remember sits inside this branch, so it keeps its place in
            // composition only while subtitle stays non-null; switching to null and back creates a
            // fresh interaction source.
            when (subtitle) {
                null -> Unit
                else -> {
                    val subtitleInteractionSource = remember { MutableInteractionSource() }
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .semantics { }
                            .indication(subtitleInteractionSource, LocalIndication.current)
                            .focusable(enabled = true, interactionSource = subtitleInteractionSource),
                        text = localization.localizeOrKey(subtitle),
                        color = colors.colorOf("subtitle") { ColorScope.defaultColors().text.normal },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textStyles.composeTextStyle("subtitle", TextStyleSizes.bodyS)
                    )
                }
            }
        }
        // With no button the Row holds only the text column, which then spans the full width
        // inside the row's padding.
        when (button) {
            null -> Unit
            else -> {
                val buttonText = localization.localizeOrKey(button.text)
                // The accessibility label only feeds the click label announced by screen readers;
                // the visible label and the icon's content description both use button.text.
                val buttonAccessibilityLabel = localization.localizeOrKey(button.accessibilityLabel)
                // Icon and label stack vertically, centred, inside one clickable column, so the
                // whole block is a single tap target.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable(
                            onClickLabel = buttonAccessibilityLabel,
                            onClick = button.onTap
                        )
                        .semantics { },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val painter = rememberIconPainter(button.icon)
                    // Icon and label fall back to the theme's highlight text colour when the
                    // button palette lacks the key.
                    val iconColor = buttonColors.colorOf("icon") { ColorScope.defaultColors().text.highlight }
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
                        color = buttonColors.colorOf("text") { ColorScope.defaultColors().text.highlight },
                        style = textStyles.composeTextStyle("button", TextStyleSizes.captionS)
                    )
                }
            }
        }
    }
}
