/*
 * Draws tilt-reactive holographic effects on a Compose Canvas from device roll and pitch. Each
 * composable turns a SensorDataUI into a light point that moves across the canvas, clamping roll
 * and pitch to -1..1; a null SensorDataUI counts as zero tilt. HoloStickerOverlay derives a
 * luminosity and an angle from that point, then uses them to tint and rotate stacked sweep
 * gradients. HoloFoilOverlayV10 fades a grid of shaped tiles around the point and its mirror
 * image. IlluminatedFrameOverlay passes the point to drawIlluminatedFrameV2.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.util.text.drawIlluminatedFrameV2
import com.dranotix.tickets.newarchitecture.util.text.getDistance

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * calculateDiscoLuminosity uses LOW as the floor and HIGH as the span, so its output runs from 0.3
 * to 1.0.
 */
const val LUMINOSITY_LOW_THRESHOLD_LOW = 0.3
const val LUMINOSITY_LOW_THRESHOLD_HIGH = 0.7

// Normalized distance bounds
const val NORMALIZED_CENTER = 0.0
const val NORMALIZED_EDGE = 1.0

// Opacity constants
const val WHITE_ALPHA = 0.8f

// Sweep of each corner arc
const val SWEEP_DEGREE_ANGLE = 90f

/**
 * Packed ARGB longs passed to Color(Long); some call sites below use inline hex values instead of
 * these constants.
 */
const val YELLOW_COLOR = 0xFFEDDF10
const val LILAC_COLOR = 0xFFC29AF2
const val DARK_PURPLE_COLOR = 0xFF260B31
const val BLUE_COLOR = 0xFF0DC0E8
const val GREENCOLOR = 0xFF21E985
const val PURPLE_COLOR = 0xFFA633FF
const val RED_COLOR = 0xFFD0006F

// Sweep brush stops
const val WHITE_STOP_FIRST = 0f
/**
 * The stops are fractions of a full turn and rise in order; sweepColorStops pairs each one with a
 * color, and the last stop is 0.93 rather than 1.
 */
const val YELLOW_STOP = 0.1f
const val GREEN_STOP = 0.17f
const val PURPLE_STOP = 0.38f
const val RED_STOP_FIRST = 0.45f
const val BLUE_STOP = 0.51f
const val WHITE_STOP_SECOND = 0.57f
const val LILAC_STOP = 0.63f
const val DARK_PURPLE_STOP = 0.72f
const val RED_STOP_SECOND = 0.93f

@Composable
fun HoloStickerOverlay(ui: SensorDataUI?) {
    // With no sensor data, both values are 0 and the light sits at the canvas center.
    val roll = ui?.roll ?: 0f
    val pitch = ui?.pitch ?: 0f

    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.matchParentSize()) {
            val minSide = min(size.width, size.height)
            val centeredRadius = minSide / 2f
            val center = Offset(size.width / 2f, size.height / 2f)
            val radius = size.width / 2
            // Roll moves the light against its sign and pitch moves it with its sign. On a 200x100
            // canvas, roll 1 gives x 0, roll -1 gives x 200, and pitch 0.5 gives y 75.
            val light = Offset(
                (size.width / 2f) - (size.width * roll.coerceIn(-1f, 1f)) / 2f,
                (size.height / 2f) + (size.height * pitch.coerceIn(-1f, 1f)) / 2f
            )

            // For width 100, roll 1 and pitch 0, the distance is 50 over a half-diagonal of 70.7.
            // That normalizes to 0.71, so luminosity is 0.71*0.7+0.3, about 0.79.
            val minimumLuminosity = calculateDiscoLuminosity(light, center, size.width)
            val angle = calculateRotationAngle(light, center)
            // Spread is the mean absolute tilt, so a flat device gives 0 and full tilt on both
            // axes gives 1. It decides how many of the 24 slices carry palette colors.
            val holoColors = dynamicHoloColors(
                ((abs(pitch) + abs(roll)) / 2f).coerceIn(0f, 1f),
                minimumLuminosity
            )

            // Base linear gradient
            drawCircle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFA733FF),
                        Color(RED_COLOR),
                        Color(0xFFFF3838),
                        Color(0xFFA733FF)
                    ),
                    start = Offset(0f, size.width * 0.11f),
                    end = Offset(size.width * 0.79f, size.width * 1.18f)
                ),
                radius = radius,
                center = center
            )

            // Clip to the centered circle
            val clip = Path().apply {
                // This oval is a circle of the shorter side, centered, so the rotated layers stay
                // round on non-square canvases.
                addOval(
                    Rect(
                        (size.width - minSide) / 2f,
                        (size.height - minSide) / 2f,
                        (size.width + minSide) / 2f,
                        (size.height + minSide) / 2f
                    )
                )
            }

            // The clip is applied outside the rotation, so it stays fixed while the sweep
            // gradients turn. Their 0-degree seam points toward the light, because rotate and
            // atan2 measure angles the same way.
            clipPath(clip) {
                rotate(degrees = angle, pivot = center) {
                    // Both sweeps are translucent, so the disco stops drawn second blend over the
                    // sliced holo colors.
                    drawCircle(
                        brush = Brush.sweepGradient(colors = holoColors, center = center),
                        radius = radius,
                        center = center
                    )

                    // Disco sweep gradient
                    drawCircle(
                        brush = Brush.sweepGradient(
                            *sweepColorStops(minimumLuminosity),
                            center = center
                        ),
                        radius = radius,
                        center = center
                    )
                }
            }

            // Glow
            for (i in 1..24 step 2) {
                // i takes the values 1, 3, …, 23, giving twelve 1px rings 1.5 to 34.5 px inside
                // the clip radius. Their alpha is half the luminosity, so 0.15 to 0.5.
                val rOffset = centeredRadius - i * 1.5

                if (centeredRadius > 0) {
                    drawCircle(
                        color = Color.White.copy(alpha = minimumLuminosity.toFloat() * 0.5f),
                        radius = rOffset.toFloat(),
                        center = center,
                        style = Stroke(width = 1f)
                    )
                }
            }
        }
        // The Image is declared after the Canvas in the Box, so the drawable paints over the foil.
        Image(
            painter = painterResource(R.drawable.ic_face_value_text),
            contentDescription = "Circle Holo Sticker",
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun HoloFoilOverlayV10(
    ui: SensorDataUI?,
    modifier: Modifier = Modifier
) {
    val roll = ui?.roll ?: 0f
    val pitch = ui?.pitch ?: 0f

    Canvas(modifier = modifier) {
        val clampedRoll = roll.coerceIn(-1f, 1f)
        val clampedPitch = pitch.coerceIn(-1f, 1f)
        val offsetX = (size.width / 2f) - (size.width * clampedRoll) / 2f
        val offsetY = (size.height / 2f) + (size.height * clampedPitch) / 2f
        val flashlight = Offset(offsetX, offsetY)
        // The radius comes from the shorter side: 400 px gives about 175.4 px.
        val lightRadius = size.minDimension / 2.28f

        // The second light mirrors the first through the center. Roll 1 puts the first light at x
        // 0 and this one at x equal to the width.
        val offsetX2 = (size.width / 2f) + (size.width * clampedRoll) / 2f
        val offsetY2 = (size.height / 2f) - (size.height * clampedPitch) / 2f
        val flashlight2 = Offset(offsetX2, offsetY2)
        val lightRadius2 = size.minDimension / 2.28f

        val gridSpacing = 50f

        // Loop to create grid
        for (x in 0 until (size.width / gridSpacing).toInt() + 10) {
            for (y in 0 until (size.height / gridSpacing).toInt()) {
                // Calculate the center of each gradient patch
                val circleCenter = Offset(
                    x * gridSpacing + gridSpacing / 2f,
                    y * gridSpacing + gridSpacing / 2f
                )
                val distance1 = getDistance(circleCenter, flashlight)
                // Calculate the opacity for this patch (fade in from flashlight)
                val opacity1 = ((lightRadius - distance1) / lightRadius)
                    .coerceIn(0f, 1f) * 0.41f // light white square
                // The 0.01 cutoff skips tiles farther than about 97.6% of lightRadius (1 -
                // 0.01/0.41).
                if (opacity1 > 0.01f) {
                    drawStarPatch(circleCenter, gridSpacing, Color.White, opacity1)
                }

                // Calculate the center of each gradient patch
                val circleCenter2 = Offset((x + .5f) * gridSpacing, (y + .5f) * gridSpacing)
                val distance2 = getDistance(circleCenter2, flashlight2)
                // Calculate the opacity for this patch (fade in from flashlight)
                val opacity2 = ((lightRadius2 - distance2) / lightRadius2)
                    .coerceIn(0f, 1f) * 0.04f
                // The peak opacity here is 0.04, so the 0.01 cutoff keeps only tiles within 75% of
                // lightRadius2 of the mirrored light.
                if (opacity2 > 0.01f) {
                    drawCirclePatch(circleCenter2, gridSpacing, Color.Black, opacity2)
                }
            }
        }
    }
}

@Composable
fun IlluminatedFrameOverlay(
    ui: SensorDataUI?,
    modifier: Modifier = Modifier
) {
    val roll = ui?.roll ?: 0f
    val pitch = ui?.pitch ?: 0f

    Canvas(modifier = modifier) {
        val clampedRoll = roll.coerceIn(-1f, 1f)
        val clampedPitch = pitch.coerceIn(-1f, 1f)
        val offsetX = (size.width / 2f) - (size.width * clampedRoll) / 2f
        val offsetY = (size.height / 2f) + (size.height * clampedPitch) / 2f
        val lightOrigin = Offset(offsetX, offsetY)

        // minDimension / 1f is simply the shorter side, passed along with the light origin.
        drawIlluminatedFrameV2(lightOrigin, size.minDimension / 1f)
    }
}


/**
 * Returns position-to-color pairs that are spread into Brush.sweepGradient's vararg stops. Each
 * alpha is a fixed factor times luminosity; at luminosity 0.3 the white stops get alpha 0.24 and
 * the yellow stop 0.3.
 */
fun sweepColorStops(
    luminosity: Double,
) = arrayOf(
    WHITE_STOP_FIRST to Color.White.copy(alpha = (WHITE_ALPHA * luminosity).toFloat()),
    YELLOW_STOP to Color(YELLOW_COLOR).copy(alpha = luminosity.toFloat()),
    GREEN_STOP to Color(GREENCOLOR).copy(alpha = luminosity.toFloat()),
    PURPLE_STOP to Color(PURPLE_COLOR).copy(alpha = luminosity.toFloat()),
    RED_STOP_FIRST to Color(RED_COLOR).copy(alpha = luminosity.toFloat()),
    BLUE_STOP to Color(BLUE_COLOR).copy(alpha = (0.93f * luminosity).toFloat()),
    WHITE_STOP_SECOND to Color.White.copy(alpha = (WHITE_ALPHA * luminosity).toFloat()),
    LILAC_STOP to Color(LILAC_COLOR).copy(alpha = (0.61f * luminosity).toFloat()),
    DARK_PURPLE_STOP to Color(DARK_PURPLE_COLOR).copy(alpha = (0.34f * luminosity).toFloat()),
    RED_STOP_SECOND to Color(RED_COLOR).copy(alpha = (0.3f * luminosity).toFloat()),
)

/**
 * Calculates the luminosity based on the distance between the light and the center.
 *
 * @param flashlight The position of the light source.
 * @param center The reference center.
 * @param size The size used to normalize the distance.
 * @return The luminosity value (double) between 0.3 and 1.0.
 */
fun calculateDiscoLuminosity(
    flashlight: Offset,
    center: Offset,
    size: Float,
): Double {
    val dx = (flashlight.x - center.x)
    val dy = (flashlight.y - center.y)

    // Normalize the distance by the half-diagonal of a square of the given size
    val normalizedDistance = sqrt(dx.pow(2) + dy.pow(2)) / (sqrt(2.0) * (size / 2))
    // A centered light yields 0.3. Any light at or beyond the half-diagonal is clamped and yields
    // 1.0.
    return normalizedDistance
        .coerceIn(NORMALIZED_CENTER, NORMALIZED_EDGE) * LUMINOSITY_LOW_THRESHOLD_HIGH +
        LUMINOSITY_LOW_THRESHOLD_LOW
}

fun calculateRotationAngle(
    flashlight: Offset,
    center: Offset
): Float {
    val deltaX: Float = flashlight.x - center.x
    val deltaY: Float = flashlight.y - center.y

    // With y pointing down, the result in degrees runs from -180 to 180, clockwise from the
    // positive x axis. A light left of center gives 180, below gives 90, and a centered light
    // gives 0.
    val angleInRadians: Float = atan2(deltaY, deltaX)

    // Convert to degrees
    return Math.toDegrees(angleInRadians.toDouble()).toFloat()
}

/**
 * Adds a quarter arc and a corner triangle to the path.
 */
private fun Path.addCorner(
    arcRect: Rect,
    startAngle: Float,
    move1: Offset,
    move2: Offset,
    move3: Offset
) {
    // The arc forms its own contour, and moveTo starts a second contour for the triangle. Filling
    // closes both, with the arc closed by its chord.
    addArc(arcRect, startAngle, SWEEP_DEGREE_ANGLE)
    moveTo(move1.x, move1.y)
    lineTo(move2.x, move2.y)
    lineTo(move3.x, move3.y)
}

/**
 * Draws a square tile with shaped corners at the given center.
 *
 * @param center The center of the tile.
 * @param size The size of the tile.
 * @param color The color of the tile.
 * @param alpha The opacity of the tile.
 */
fun DrawScope.drawStarPatch(
    center: Offset,
    size: Float,
    color: Color,
    alpha: Float
) {
    val half = size / 2f
    val left = center.x - half
    val top = center.y - half
    val right = center.x + half
    val bottom = center.y + half

    val path = Path().apply {
        addRect(Rect(left, top, right, bottom))

        // Top left
        addCorner(
            Rect(left - half, top - half, left + half, top + half),
            0f,
            Offset(left, top),
            Offset(center.x, top),
            Offset(left, center.y)
        )

        // Top right
        addCorner(
            Rect(right - half, top - half, right + half, top + half),
            90f,
            Offset(right, top),
            Offset(center.x, top),
            Offset(right, center.y)
        )

        // bottom left
        addCorner(
            Rect(left - half, bottom - half, left + half, bottom + half),
            270f,
            Offset(left, bottom),
            Offset(left, center.y),
            Offset(center.x, bottom)
        )

        // bottom right
        addCorner(
            Rect(right - half, bottom - half, right + half, bottom + half),
            180f,
            Offset(right, bottom),
            Offset(right, center.y),
            Offset(center.x, bottom)
        )

        // Each arc is centered on a corner with radius half, so its chord matches the triangle's
        // hypotenuse. Under EvenOdd, arc and triangle together cut a quarter-disc hole from the
        // rectangle. The four holes meet at the edge midpoints, leaving a four-pointed star with
        // concave sides.
        fillType = PathFillType.EvenOdd
    }

    drawPath(
        path = path,
        color = color,
        alpha = alpha
    )
}

/**
 * Draws a square tile with a circle at each corner at the given center.
 */
fun DrawScope.drawCirclePatch(
    center: Offset,
    size: Float,
    color: Color = Color.White,
    alpha: Float = 1f
) {
    val half = size / 2f
    val left = center.x - half
    val top = center.y - half
    val right = center.x + half
    val bottom = center.y + half

    val path = Path().apply {
        // Each oval has radius half and is centered on a corner, so the shape reaches half a size
        // past every edge. With tiles spaced one size apart, as in HoloFoilOverlayV10, neighbors
        // overlap. The fill type stays at the path default rather than EvenOdd.
        addRect(Rect(left, top, right, bottom))

        // Top left
        addOval(Rect(left - half, top - half, left + half, top + half))

        // Top right
        addOval(Rect(right - half, top - half, right + half, top + half))

        // bottom right
        addOval(Rect(right - half, bottom - half, right + half, bottom + half))

        // bottom left
        addOval(Rect(left - half, bottom - half, left + half, bottom + half))
    }

    drawPath(
        path = path,
        color = color,
        alpha = alpha
    )
}

/**
 * Pseudo-linear gradient via angle slices.
 */
fun dynamicHoloColors(spread: Float, luminosity: Double): List<Color> {

    val white = Color
        .White
        .copy(alpha = (WHITE_ALPHA * luminosity).toFloat())
    // This palette has the same order and alpha factors as sweepColorStops, plus a closing white,
    // for 11 entries.
    val mainPalette = listOf(
        white,
        Color(YELLOW_COLOR).copy(alpha = luminosity.toFloat()),
        Color(0xFF22E984).copy(alpha = luminosity.toFloat()),
        Color(0xFFA733FF).copy(alpha = luminosity.toFloat()),
        Color(RED_COLOR).copy(alpha = luminosity.toFloat()),
        Color(0xFF0DBDE9).copy(alpha = (0.93f * luminosity).toFloat()),
        white,
        Color(0xFFC292F1).copy(alpha = (0.61f * luminosity).toFloat()),
        Color(0xFF260B30).copy(alpha = (0.34f * luminosity).toFloat()),
        Color(RED_COLOR).copy(alpha = (0.3f * luminosity).toFloat()),
        white
    )

    // Brush.sweepGradient given a plain color list spaces the colors evenly, so each entry gets
    // about 1/25 of the turn.
    val numHoloSlices = 24

    // cut is the number of palette-colored slices, with a minimum of 2. Spread 0 gives 2, spread
    // 0.5 gives 12, and spread 1 gives 24.
    val cut = (numHoloSlices * spread).toInt().let {
        if (it < 2) 2 else it
    }
    // The remaining slices are opaque white; because callers clamp spread to 0..1, this stays
    // between 0 and 22.
    val cutInverted = numHoloSlices - cut

    return buildList {
        val lastColor = mainPalette.last()
        repeat(cut) {
            // This samples the palette evenly from index 0 toward 10 without reaching 10. For cut
            // 12 it picks indices 0, 0, 1, 2, 3, 4, 5, 5, 6, 7, 8, 9.
            val index = (it / cut.toFloat()) * (mainPalette.size - 1)
            val color = mainPalette[index.toInt()]
            add(color)
        }
        repeat(cutInverted) {
            add(Color(0xFFFFFFFF))
        }
        // The list ends with the palette's translucent white, so for spread in 0..1 it always
        // holds 25 colors.
        add(lastColor)
    }
}
