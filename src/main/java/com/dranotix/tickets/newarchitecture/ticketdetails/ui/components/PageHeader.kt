/*
 * Draws a top app bar with a back button and a centered two-line heading, where the title and the
 * subtitle are each drawn by PauseAndReverseMarquee. Each marquee reports its own measured width
 * upward, and the larger of the two is handed back to both through a lambda. Each marquee also
 * reports whether its start or end edge needs a fade. A 10dp gradient strip is drawn over that
 * edge of the heading box when either line asks for it. Two previews render the header with fixed
 * text, one under night UI mode.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * speedPxPerSecond and edgePauseMillis are not used here; they are passed unchanged to both
 * marquees, so the two lines share one speed and one pause (80 px/s and 2000 ms by default).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageHeader(
    title: String,
    subtitle: String,
    onBackClick: () -> Unit,
    speedPxPerSecond: Float = 80f,
    edgePauseMillis: Int = 2000
) {
    // backgroundColor serves both as the bar's container color and as the solid end of each fade
    // gradient, so the fades blend into the bar.
    val backgroundColor = TicketsSDKTheme.colors.surfaceVariant
    val secondaryTextColor = TicketsSDKTheme.colors.onSurfaceSecondary
    val primaryTextColor = TicketsSDKTheme.colors.onSurface
    TopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.Center
            ) {
                // Widths reported by both marquees; the larger one is shared so they scroll alike
                var titleWidth by remember { mutableIntStateOf(0) }
                var subtitleWidth by remember { mutableStateOf(0) }
                // Keyed on both widths, so the max is recomputed only when a marquee reports a new
                // width; both start at 0 until measured. For example, title 300 and subtitle 180
                // give 300 to both marquees.
                val maxWidth = remember(titleWidth, subtitleWidth) { maxOf(titleWidth, subtitleWidth) }
                // Whether each marquee wants a fade at its start or end edge
                var titleFadeStart by remember { mutableStateOf(false) }
                var titleFadeEnd by remember { mutableStateOf(false) }
                var subtitleFadeStart by remember { mutableStateOf(false) }
                var subtitleFadeEnd by remember { mutableStateOf(false) }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Arguments are positional, so their order must match PauseAndReverseMarquee's
                    // parameters. The width callback writes into titleWidth, which re-keys
                    // maxWidth above.
                    PauseAndReverseMarquee(
                        title,
                        TicketsSDKTheme.typography.titleLarge.copy(
                            color = primaryTextColor,
                            fontStyle = FontStyle.Normal
                        ),
                        { maxWidth },
                        { width -> titleWidth = width },
                        speedPxPerSecond,
                        edgePauseMillis,
                        { fadeStart, fadeEnd ->
                            titleFadeStart = fadeStart
                            titleFadeEnd = fadeEnd
                        }
                    )
                    // Mirrors the title marquee but writes subtitleWidth and the subtitle fade
                    // flags, so the two lines feed one shared width and one pair of overlays.
                    PauseAndReverseMarquee(
                        subtitle,
                        TicketsSDKTheme.typography.labelMedium.copy(
                            color = secondaryTextColor,
                            fontWeight = FontWeight.Light,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.02.em
                        ),
                        { maxWidth },
                        { width -> subtitleWidth = width },
                        speedPxPerSecond,
                        edgePauseMillis,
                        { fadeStart, fadeEnd ->
                            subtitleFadeStart = fadeStart
                            subtitleFadeEnd = fadeEnd
                        }
                    )
                }
                // Flags are ORed because a single overlay spans the whole box. If only the title
                // wants a start fade, the strip still covers the subtitle's start edge too.
                val showStartFade = titleFadeStart || subtitleFadeStart
                val showEndFade = titleFadeEnd || subtitleFadeEnd
                if (showStartFade) {
                    // matchParentSize takes the box's full height without enlarging it.
                    // wrapContentWidth(Start) then narrows the box to a 10dp strip pinned at the
                    // start. The gradient runs from opaque background at the outer edge, to 20%
                    // alpha at 40%, to transparent at the inner side.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.Start)
                            .width(10.dp)
                            .background(
                                Brush.horizontalGradient(
                                    0.0f to backgroundColor,
                                    0.4f to backgroundColor.copy(alpha = 0.2f),
                                    1.0f to Color.Transparent
                                )
                            )
                    )
                }
                if (showEndFade) {
                    // Mirror of the start strip, pinned to the end edge. It runs from transparent
                    // on the inner side, to 20% alpha at 60%, to opaque background at the outer
                    // edge.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.End)
                            .width(10.dp)
                            .background(
                                Brush.horizontalGradient(
                                    0.0f to Color.Transparent,
                                    0.6f to backgroundColor.copy(alpha = 0.2f),
                                    1.0f to backgroundColor
                                )
                            )
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The AutoMirrored arrow flips in right-to-left layouts. The "Back" description is
                // what accessibility services announce for this button.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = primaryTextColor
                )
            }
        },
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
    )
}

/**
 * Renders the header with short fixed strings and a no-op back action.
 */
@Preview
@Composable
fun PageHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "Event Title",
            subtitle = "Venue Name",
            onBackClick = {}
        )
    }
}

/**
 * Same header as the preview above, rendered with uiMode set to night.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PageDarkModeHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "Event Title",
            subtitle = "Venue Name",
            onBackClick = {}
        )
    }
}
