/*
 * Tracks whether anything currently holds focus. Each call to invoke collects the source's
 * interactions for as long as the calling coroutine runs. Every Focus goes into a list that
 * belongs to that call, and the matching Unfocus takes it out again. After every interaction, the
 * shared isFocused state is set to whether that list is non-empty.
 */
package app.interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState
internal class FocusCollectContinuation constructor(
    private val interactionSource: InteractionSource,
    private val isFocused: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each call gets a new list, so two running collections never share their focus
        // bookkeeping.
        val focusInteractions: ArrayList<Focus> = ArrayList<Focus>()
        interactionSource.interactions.collect(FocusCollector(
            focusInteractions = focusInteractions,
            isFocused = isFocused
        ))
    }

    // Keeps isFocused in sync with the focus interactions that have not been unfocused yet.
    private class FocusCollector constructor(
        private val focusInteractions: ArrayList<Focus>,
        private val isFocused: MutableState<Boolean>
    ) : FlowCollector<Interaction> {
        override suspend fun emit(interaction: Interaction) {
            if (interaction is Focus) {
                focusInteractions.add(interaction)
            } else if (interaction is Unfocus) {
                // Removes the first entry equal to the Focus this Unfocus carries. An Unfocus with
                // no matching entry leaves the list unchanged.
                focusInteractions.remove(interaction.focus)
            }
            // This runs after every interaction, including unrelated kinds. For example, Focus a,
            // Focus b, then Unfocus(a) leaves b in the list, so isFocused stays true.
            isFocused.value = focusInteractions.isNotEmpty()
        }

    }
}
