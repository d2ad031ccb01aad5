/*
 * Composed modifier factory for a checkbox with a visual indication. On each composition it reuses
 * the interaction source remembered in its replace group, then chains the indication with a
 * CheckboxElement that takes that same source. The element is given a null indication, leaving the
 * indication to the modifier in front of it.
 */
package ui.toggle

import androidx.compose.runtime.Composer
import ui.clickable.VisualIndication
import ui.clickable.indication
import app.interaction.MutableInteractionSource
import ui.modifier.Modifier2
import ui.semantics.SemanticsRole
import ui.state.ToggleState
import ui.util.IllegalStateErrors

class CheckboxModifier(
    val indication: VisualIndication,
    val state: ToggleState,
    val enabled: Boolean,
    val semantics: SemanticsRole,
    val onCheckedChange: () -> Unit
) : (Modifier2, Composer, Int) -> Modifier2 {
    override fun invoke(modifier: Modifier2, composer: Composer, changed: Int): Modifier2 {
        // Must stay paired with endReplaceGroup on every path; the remembered slot read below
        // belongs to this group.
        composer.startReplaceGroup(-1525724089)
        val remembered = composer.rememberedValue()
        // reuse the remembered interaction source, creating one on first composition
        val interactionSource = (
            if (remembered === Composer.Empty) IllegalStateErrors.rememberComposableLambda(composer) else remembered
            ) as MutableInteractionSource
        // One interactionSource is shared by the indication and the element, which links the two.
        val clickableElement = Modifier2.indication(interactionSource, indication).then(
            CheckboxElement(
                state = state,
                indication = null,
                enabled = enabled,
                interactionSource = interactionSource,
                semantics = semantics,
                onCheckedChange = onCheckedChange
            )
        )
        composer.endReplaceGroup()
        return clickableElement
    }
}
