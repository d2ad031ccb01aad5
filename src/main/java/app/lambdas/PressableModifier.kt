/*
 * Sets the background to the pressed or default color of a StateColorSet, following press state.
 */
package app.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.color.StateColorSet

/**
 * Applies [pressableColor] depending on the interactions of [interactionSource].
 */
fun Modifier.pressable(interactionSource: InteractionSource, pressableColor: StateColorSet): Modifier = composed {
  // composed gives each modified element its own state. The value is true from a Press until its
  // Release or Cancel.
  val pressed by interactionSource.collectIsPressedAsState()
  background(if (pressed) pressableColor.pressed else pressableColor.default)
}
