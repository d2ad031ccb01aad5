package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * A marquee that scrolls text right-to-left until it reaches a shared
 * maximum scroll distance, pauses, then reverses. All items cropping the same amount move
 * with the same speed (same total duration).
 *
 * - **Speed**: pixels per second, identical for every item (duration scales with scroll distance).
 * - **Shared max distance**: pass a stable [sharedMaxDistancePx] provider (e.g. from the parent
 *   after measuring all items) so every item uses the same total scroll distance.
 * - **Pauses**: [initialDelayMillis] before the first scroll; [edgePauseMillis] at each end before reversing.
 */
@Composable
fun PauseAndReverseMarquee(
    text: String,
    style: TextStyle,
    sharedMaxDistancePx: () -> Int,
    onMeasuredDistancePx: (Int) -> Unit,
    speedPxPerSecond: Float = 80f,
    initialDelayMillis: Int = 2000,
    onCropChanged: ((hiddenStart: Boolean, hiddenEnd: Boolean) -> Unit)? = null,
    edgePauseMillis: Int = 2000,
    modifier: Modifier = Modifier
) {
    var offsetX by remember { mutableFloatStateOf(0f) }

    var boxWidth by remember { mutableIntStateOf(0) }
    var textWidth by remember { mutableIntStateOf(0) }

    SubcomposeLayout(
        modifier = modifier.clipToBounds()
    ) { constraints ->
        val textPlaceable = subcompose("text") {
            // Measured with unbounded constraints, the text reports its full single-line width.
            Text(
                text = text,
                style = style,
                maxLines = 1,
                softWrap = false,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(0.dp)
            )
        }.first().measure(Constraints())
        val w = constraints.maxWidth
        val h = textPlaceable.height
        boxWidth = w
        textWidth = textPlaceable.width
        // Reports only this item's overflow, or 0 when it fits, so the parent can compute the
        // shared distance passed back through sharedMaxDistancePx.
        onMeasuredDistancePx((textWidth - boxWidth).takeIf { it >= 0 } ?: 0)
        layout(w, h) {
            val xOffset: Int
            if (textWidth <= boxWidth) {
                onCropChanged?.invoke(false, false)
                // Fitting text is centered. For example, a 200 px box with 150 px of text gives an
                // offset of 25.
                xOffset = ((boxWidth - textWidth) / 2f).roundToInt()
            } else {
                val maxScroll = (textWidth - boxWidth).toFloat()
                // offsetX may come from an earlier size, or be positive from the centering branch,
                // so it is kept within [-overflow, 0].
                val clamped = offsetX.coerceIn(-maxScroll, 0f)
                xOffset = clamped.roundToInt()
                val hiddenStart = xOffset < 0
                // The end stays hidden until the offset reaches the full overflow.
                val hiddenEnd = xOffset > -(textWidth - boxWidth)
                onCropChanged?.invoke(hiddenStart, hiddenEnd)
            }
            textPlaceable.placeRelative(xOffset, 0)
        }
    }

    // boxWidth and textWidth are written during layout, so using them as keys restarts the
    // animation whenever a measurement changes.
    LaunchedEffect(text, style, boxWidth, textWidth, speedPxPerSecond, initialDelayMillis, edgePauseMillis) {
        // A boxWidth of 0 means layout has not run yet, so nothing scrolls until real sizes
        // arrive.
        if (textWidth <= boxWidth || boxWidth == 0) {
            offsetX = (boxWidth - textWidth) / 2f
            onCropChanged?.invoke(false, false)
            return@LaunchedEffect
        }
        // Travel is capped at this item's own overflow. For example, with a shared 160 px at 80
        // px/s (2000 ms), an item overflowing by 60 px stops after 750 ms and holds there until
        // the others finish.
        val maxScroll = (textWidth - boxWidth).toFloat()
        if (initialDelayMillis > 0) delay(initialDelayMillis.toLong())
        while (true) {
            // Scroll only as far as THIS item needs: min(maxScroll, sharedMaxDistancePx).
            // So: if all items: travel = their distance (and they finish together); if only one: travel = its distance.
            val sharedDistance = sharedMaxDistancePx().toFloat().coerceAtLeast(0f)
            // Duration: same speed (px/sec) -> time proportional to the shared scroll distance.
            val effectiveDuration = (sharedDistance / speedPxPerSecond * 1000f).toInt().coerceAtLeast(1)
            // Forward: 0 -> -min(sharedDistance, maxScroll)
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(effectiveDuration, easing = LinearEasing)
            ) { value, _ ->
                offsetX = -min(value * sharedDistance, maxScroll)
            }
            if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())
            // Reverse: -shared/maxScroll -> 0
            animate(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = tween(effectiveDuration, easing = LinearEasing)
            ) { value, _ ->
                offsetX = -min(value * sharedDistance, maxScroll)
            }
            if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())
        }
    }
}
