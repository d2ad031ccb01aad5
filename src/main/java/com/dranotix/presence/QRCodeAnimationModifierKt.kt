/*
 * Draws an animated border around a composable: a single dash loops around a rounded rectangle. An
 * infinite transition drives a progress value linearly from 0 to 1. On each draw the modifier
 * rebuilds a rounded-rect path just outside the content, measures its length and sets a dash
 * effect whose phase follows that progress. A preview applies the border to a padded white box.
 */
package com.dranotix.presence

import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun QrCodeAnimationPreview() {
    val boxSize = 164.dp
    // With 22dp padding the content is 120dp square. The border path, pushed out by the 2dp stroke
    // plus 8dp padding on each side, spans 140dp, so it falls inside the 164dp box.
    Box(
        Modifier
            .background(Color.White)
            .height(boxSize)
            .width(boxSize)
            .padding(22.dp)
            .qrCodeAnimation(Color.Green, animationDuration = 2000),
    )
}

/**
 * borderWidth and cornerRadius are read as dp, not pixels, and animationDuration is the
 * milliseconds for one lap.
 */
fun Modifier.qrCodeAnimation(
    borderColor: Color,
    borderWidth: Float = 2f,
    cornerRadius: Float = 8f,
    animationDuration: Int = 1000,
): Modifier =
    composed {
        val transition = androidx.compose.animation.core.rememberInfiniteTransition("qr_border_transition")
        // Restart jumps progress from 1 back to 0 with no visible jump, because a phase of minus
        // one full length gives the same dash position as a phase of zero for this pattern.
        val borderProgress by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
                androidx.compose.animation.core.infiniteRepeatable(
                    animation =
                        androidx.compose.animation.core.tween(
                            durationMillis = animationDuration,
                            easing = androidx.compose.animation.core.LinearEasing,
                        ),
                    repeatMode = androidx.compose.animation.core.RepeatMode.Restart,
                ),
            label = "qr_border_progress",
        )

        val borderWidthPx = with(LocalDensity.current) { borderWidth.dp.toPx() }
        val borderPaddingPx = with(LocalDensity.current) { 8.dp.toPx() }
        val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.dp.toPx() }

        drawWithCache {
            // The path, measure and paint are built once per cache and reused on every frame.
            val path = Path()
            val pathMeasure = PathMeasure()
            val paint =
                Paint().apply {
                    isAntiAlias = true
                    style = PaintingStyle.Stroke
                    strokeWidth = borderWidthPx
                    color = borderColor
                }

            onDrawWithContent {
                drawContent()
                // addRoundRect appends, so without this reset each frame would add another
                // rectangle to the path.
                path.reset()
                // The border is drawn outside the content bounds, pushed out by the stroke width plus padding.
                val bounds = Rect(Offset.Zero, size).inflate(borderWidthPx + borderPaddingPx)
                path.addRoundRect(RoundRect(bounds, CornerRadius(cornerRadiusPx)))
                pathMeasure.setPath(path, false)
                val pathLength = pathMeasure.length
                // A single dash covering 62.5% of the perimeter, moved along the path by the animation progress.
                val dashLength = 0.625f * pathLength
                val phase = -pathLength * borderProgress
                // Dash plus gap equals the perimeter, so exactly one dash shows. For a 400px
                // perimeter that is a 250px dash and a 150px gap.
                paint.pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, pathLength - dashLength), phase)
                drawContext.canvas.drawPath(path, paint)
            }
        }
    }
