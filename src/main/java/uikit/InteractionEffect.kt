/*
 * Dims a pressed element to 60% opacity. The composed block lets this plain, non-composable
 * modifier function read the press state.
 */
@file:JvmName("InteractionEffectKt")

package uikit

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

/** Dims the element while [interactionSource] reports it pressed. */
fun Modifier.interactionEffect(interactionSource: InteractionSource): Modifier = composed {
    val pressed by interactionSource.collectIsPressedAsState()
    // Each press or release recomposes the block.
    alpha(if (pressed) PRESSED_ALPHA else 1f)
}

private const val PRESSED_ALPHA = 0.6f
