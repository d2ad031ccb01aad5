/*
 * Tracks whether any press is still held. Each call to invoke collects the source's interactions
 * into a list of presses that belongs to that call. A Press adds an entry, and a Release or Cancel
 * removes the press it refers to. After every interaction, the shared isPressed state is set to
 * whether any press remains.
 */
package app.interaction

import app.interaction.PressInteraction.Press
import app.interaction.PressInteraction.Release
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState
internal class PressCollectContinuation constructor(
    private val interactionSource: InteractionSource,
    private val isPressed: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each call gets a new list, so concurrent collections of the same source keep separate
        // press sets.
        val pressInteractions: ArrayList<Press> = ArrayList<Press>()
        interactionSource.interactions.collect(PressCollector(
            pressInteractions = pressInteractions,
            isPressed = isPressed
        ))
    }

    // Keeps isPressed in sync with the presses that have been neither released nor cancelled.
    private class PressCollector constructor(
        private val pressInteractions: ArrayList<Press>,
        private val isPressed: MutableState<Boolean>
    ) : FlowCollector<Interaction> {
        override suspend fun emit(interaction: Interaction) {
            if (interaction is Press) {
                pressInteractions.add(interaction)
            } else if (interaction is Release) {
                // Removes the first entry equal to the released press. A Release with no matching
                // entry changes nothing.
                pressInteractions.remove(interaction.press)
            } else if (interaction is PressInteraction.Cancel) {
                // Removing a cancelled press has the same effect as releasing it, so isPressed
                // turns false either way once no other press remains.
                pressInteractions.remove(interaction.press)
            }
            // Example: Press a, Press b, Release a leaves b, so the state stays true. A later
            // Cancel(b) empties the list and sets it to false.
            isPressed.value = pressInteractions.isNotEmpty()
        }

    }
}
