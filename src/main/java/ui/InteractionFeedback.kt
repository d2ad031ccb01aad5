package ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Press state of a clickable widget: while [interactionSource] reports a press, the widget is
 * drawn dimmed.
 */
@Composable
fun Modifier.interactionFeedback(interactionSource: InteractionSource): Modifier {
    val pressed by interactionSource.collectIsPressedAsState()
    return alpha(if (pressed) 0.8f else 1f)
}
