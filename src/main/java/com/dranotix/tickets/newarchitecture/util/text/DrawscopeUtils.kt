/*
 * Draws a glow along the rectangle bordering the draw area, brightest where the frame passes
 * closest to a light point. Each of the four edges is handled on its own: the point on the edge
 * nearest the light is found, edges at or beyond gradientRadius from the light are skipped, and a
 * run of 24 white line pieces centred on that point is drawn. Each piece's alpha fades toward the
 * ends of the run and with the edge's distance from the light.
 */
package com.dranotix.tickets.newarchitecture.util.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

internal const val ALPHA_INTENSITY = 0.01f

internal fun DrawScope.drawIlluminatedFrameV2(center: Offset, gradientRadius: Float) {
    // The four frame edges as (start, end) pairs, clockwise from the top-left corner
    val corners = listOf(
        Offset(0f, 0f) to Offset(size.width, 0f),
        Offset(size.width, 0f) to Offset(size.width, size.height),
        Offset(size.width, size.height) to Offset(0f, size.height),
        Offset(0f, size.height) to Offset(0f, 0f)
    )


    // maxRadius sets the total length of the lit run drawn on each edge.
    val maxRadius = gradientRadius / 0.9f

    corners.forEach { corner ->
        val (start, end) = corner
        drawEdgeSegmentSamples(start, end, center, maxRadius, gradientRadius)
    }
}

private fun DrawScope.drawEdgeSegmentSamples(
    p1: Offset,
    p2: Offset,
    lightPosition: Offset,
    maxLength: Float,
    gradientRadius: Float,
    ) {
    val edge = p2 - p1
    val edgeLength = kotlin.math.sqrt(edge.x * edge.x + edge.y * edge.y)

    // Fraction along the edge of the point closest to the light
    val toLight = lightPosition - p1
    // t is the light's projection onto the edge, clamped to 0..1; for example edge (0,0)-(100,0)
    // with light at (30,20) gives t = 0.3 and a distance of 20.
    val t = ((edge.x * toLight.x + edge.y * toLight.y) / (edgeLength * edgeLength)).coerceIn(0f, 1f)
    val projection = p1 + edge * t
    val midPoint = projection


    val distanceToLight = kotlin.math.sqrt((midPoint.x - lightPosition.x).pow(2) + (midPoint.y - lightPosition.y).pow(2))

    if (distanceToLight >= gradientRadius) return

    // Half the run length as a fraction of the edge: maxLength 50 on a 100 px edge gives 0.25, so
    // with t = 0.3 the run spans 0.05..0.55.
    val segmentLength = maxLength / edgeLength / 2

    val segmentStart = (t - segmentLength).coerceIn(0f, 1f)
    val segmentEnd = (t + segmentLength).coerceIn(0f, 1f)


    for (i in 0 until 24) {
        val t1 = lerp(segmentStart, segmentEnd, i / 24f)
        val t2 = lerp(segmentStart, segmentEnd, (i + 1) / 24f)
        val start = p1 + edge * t1
        val end = p1 + edge * t2

        // Triangular falloff that is 1 at t and 0 at segmentLength away; with gradientRadius 40
        // and distance 20 the attenuation is 0.5, so the centre piece gets alpha 0.5.
        val falloff = (1.0f - kotlin.math.abs((t1 + t2) / 2 - t) / segmentLength).coerceIn(0f, 1f)
        val distanceAttenuation = ((gradientRadius - distanceToLight) / gradientRadius).coerceIn(0f, 1f)
        val alpha = 1.0f * falloff * distanceAttenuation

        // Pieces whose alpha is at or below ALPHA_INTENSITY are not drawn.
        if (alpha > ALPHA_INTENSITY) {
            drawLine(
                color = Color.White,
                start = start,
                end = end,
                strokeWidth = 5.0f,
                alpha = alpha
            )
        }
    }


}

/**
 * Linear interpolation where t = 0 gives a and t = 1 gives b.
 */
fun lerp(a: Float, b: Float, t: Float): Float = (b - a) * t + a

/**
 * Straight-line distance between two points, in pixels.
 */
internal fun getDistance(a: Offset, b: Offset): Float = sqrt((a.x - b.x).pow(2) + (a.y - b.y).pow(2))
