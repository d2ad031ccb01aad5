/*
 * Shows a 44 dp bar that fills from left to right over ten seconds while a centred label counts
 * down whole seconds, then calls onFinished. Tapping the bar calls onFinished at once. A coroutine
 * lowers timeLeft and raises progress, and recomposition reads both states to redraw the label and
 * the animated fill width. The preview places the bar in the theme on a padded white column.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.util.Locale
import kotlinx.coroutines.delay
import kotlin.math.ceil

private const val OVERLAY_TIMER_SECONDS = 10f

@Composable
fun WayfinderTicketsViewCountdownTimer(
    isLightMode: Boolean,
    onFinished: () -> Unit
) {
    val totalTimeMs = OVERLAY_TIMER_SECONDS * 1000f
    // remember keeps both values across recompositions, so the countdown is not reset each time
    // the bar redraws.
    var timeLeft by remember { mutableFloatStateOf(totalTimeMs) }
    var progress by remember { mutableFloatStateOf(0f) }

    // Rounds up so the label never shows 00 while time remains: 10000 ms gives 10, 9990 ms gives
    // 10 and 10 ms gives 1.
    val remainingSeconds = ceil(timeLeft / 1000.0).toInt()
    val backgroundColor = TicketsSDKTheme.colors.forceDark().surface
    val alpha = if (isLightMode) 0.64f else 0.34f
    // Eases each new progress value in over 100 ms, so the fill moves smoothly instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(100),
        label = "ProgressBarAnimation"
    )
    // The Unit key starts the loop once while the bar stays in composition; leaving composition
    // cancels it before onFinished runs.
    LaunchedEffect(Unit) {
        // Counts down in 10 ms steps, updating the progress bar each tick
        while (timeLeft > 0f) {
            delay(10)
            // After 250 ticks, timeLeft is 7500, so progress is 1 - 7500/10000 = 0.25.
            timeLeft -= 10f
            progress = 1f - (timeLeft / totalTimeMs)
        }
        // Reached after 1000 ticks; delay waits at least 10 ms each time, so the total can run
        // past ten seconds.
        onFinished()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable {
                onFinished()
            }
            .background(backgroundColor.copy(alpha = alpha))
            .border(1.dp, Color.White.copy(alpha = 0.3f))
    ) {
        // Its width is animatedProgress times the parent's width, so it grows from 0 to the full
        // bar.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(TicketsSDKTheme.colors.forceDark().surface)
        )
        Text(
            text = stringResource(
                R.string.screen_will_close_in,
                String.format(Locale.ROOT, "%02d", remainingSeconds)
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .semantics { contentDescription = "Screen Will Close In" },
            color = Color.White,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}

@Preview(showBackground = true)
@Composable
fun WayfinderTicketsViewCountdownTimerPreview(isLightMode: Boolean) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp)
        ) {
            WayfinderTicketsViewCountdownTimer(
                isLightMode = isLightMode,
                onFinished = {}
            )
        }
    }
}
