/*
 * Adds a background colour to a modifier only while a press lasts, read from an interaction
 * source.
 */
package app.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** Paints [color] behind the content while [interactionSource] is pressed. */
fun Modifier.pressedBackground(interactionSource: InteractionSource, color: Color): Modifier = composed {
    // Recomposes whenever a press starts or ends.
    val pressed by interactionSource.collectIsPressedAsState()
    // When not pressed, the receiver is returned unchanged, so nothing is painted.
    if (pressed) background(color) else this
}
