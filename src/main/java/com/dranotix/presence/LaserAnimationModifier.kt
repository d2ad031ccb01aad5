/*
 * Draws two translucent vertical bars of one colour over a node's content, sweeping them left and
 * right forever to look like a scanning laser. Each bar has its own Animatable that runs from 0 to
 * 1 and back with a cosine ease. Both bars use the same duration, but their start delays differ,
 * so the wider background bar trails the thin foreground bar. The draw block maps each progress
 * value to a horizontal offset inside an optional padded area. The foreground bar is painted last,
 * so it sits on top.
 */
package com.dranotix.presence

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.cos

/**
 * A 60 dp high, full-width Spacer, so the bars can be seen on an otherwise empty area.
 */
@Composable
fun LaserAnimationPreview() {
    Spacer(
        modifier =
            Modifier
                .height(60.dp)
                .fillMaxWidth()
                .laserAnimation(),
    )
}

/**
 * Animates bright laser.
 */
fun Modifier.laserAnimation(
    laserColor: Color = Color.Green,
    foregroundBarWidth: Float = 4f,
    backgroundBarWidth: Float = 10f,
    animationDuration: Int = 1500,
    foregroundStartDelay: Long = 300,
    backgroundStartDelay: Long = 400,
    foregroundBarOpacity: Float = 1f,
    backgroundBarOpacity: Float = 0.7f,
    // The share of the width (height) kept free of the laser, half on each side.
    horizontalPaddingFraction: Float = 0f,
    verticalPaddingFraction: Float = 0f,
) = composed {
    val density = LocalDensity.current
    // The bar widths are given in dp and turned into pixels with the current density, so both the
    // bar size and the sweep range follow the screen density.
    val foregroundBarWidthPx = with(density) { foregroundBarWidth.dp.toPx() }
    val backgroundBarWidthPx = with(density) { backgroundBarWidth.dp.toPx() }

    // Remembered, so the progress survives recomposition instead of resetting to 0.
    val foregroundAnimation = remember { Animatable(0f) }
    val backgroundAnimation = remember { Animatable(0f) }
    // Simple cosine ease in/out curve.
    val accelerateDecelerateEasing = remember {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1. At x = 0.5, cos(1.5π) = 0, which gives 0.5. Motion
        // is slowest at both ends.
        Easing { x -> (cos((x + 1) * PI) / 2.0 + 0.5).toFloat() }
    }

    // The Unit key starts this effect only once, when the modifier enters composition. Later
    // changes to the delays or the duration do not restart the animations.
    LaunchedEffect(Unit) {
        launch {
            // With the defaults this bar starts 300 ms in. The background bar starts at 400 ms, so
            // it lags 100 ms behind.
            delay(foregroundStartDelay)
            foregroundAnimation.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        easing = accelerateDecelerateEasing,
                    ),
                    repeatMode = RepeatMode.Reverse,
                ),
            )
        }
        launch {
            delay(backgroundStartDelay)
            backgroundAnimation.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        easing = accelerateDecelerateEasing,
                    ),
                    repeatMode = RepeatMode.Reverse,
                ),
            )
        }
    }

    drawWithContent {
        drawContent()
        // Half of the padding fraction goes on each side. For example, a width of 300 px with a
        // fraction of 0.2 gives left = 30 and sweepWidth = 240.
        val left = size.width * horizontalPaddingFraction / 2
        val top = size.height * verticalPaddingFraction / 2
        val sweepWidth = size.width - 2 * left
        val barHeight = size.height - 2 * top
        // The bar width is subtracted so that at progress 1 the bar's right edge meets the right
        // padding. With a 10 px bar, 30 + 230 = 260, so the bar ends at 270.
        val translateOffset = left + (sweepWidth - backgroundBarWidthPx) * backgroundAnimation.value
        withTransform({
            translate(left = translateOffset, top = top)
        }) {
            drawRect(
                color = laserColor.copy(alpha = backgroundBarOpacity),
                size = Size(backgroundBarWidthPx, barHeight),
            )
        }
        // Same mapping as the background bar, drawn second so the foreground bar covers it.
        val translateOffset2 = left + (sweepWidth - foregroundBarWidthPx) * foregroundAnimation.value
        withTransform({
            translate(left = translateOffset2, top = top)
        }) {
            drawRect(
                color = laserColor.copy(alpha = foregroundBarOpacity),
                size = Size(foregroundBarWidthPx, barHeight),
            )
        }
    }
}
