/*
 * Builds a focusable modifier chain with one indication driven by a single interaction source. The
 * chain first adds either click handling or merged semantics, then the indication, then
 * focusability, and all three share interactionSource. As a result, presses from clickable and
 * focus changes from focusable reach the same indication.
 */
package app.lambdas

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Focusable modifier with indication; clickable when [onClick] is set, otherwise the descendants'
 * semantics are merged.
 */
@Composable
fun Modifier.clickableWithFocusOnly(
  onClick: (() -> Unit)?,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  label: String?,
): Modifier {
  // The clickable uses indication = null because the indication further down the chain already
  // draws for this source; a second one would draw twice.
  return this
    .let {
      when {
        // With a click handler, the extra semantics block only adds the label as content
        // description; a null label leaves it unset.
        onClick != null -> it
          .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = onClick,
          )
          .semantics(mergeDescendants = false) {
            label?.let { text -> contentDescription = text }
          }
        else -> it
          .semantics(mergeDescendants = true) {
            // Without a click handler, merging descendants lets accessibility services treat this
            // element and its children as one node.
            label?.let { text -> contentDescription = text }
          }
      }
    }
    .indication(interactionSource, LocalIndication.current)
    .focusable(enabled = true, interactionSource = interactionSource)
}
