/*
 * Composed modifier factory for a boolean toggle with a visual indication. It reuses the
 * interaction source remembered in its replace group, then chains the indication with a
 * ToggleElement built from the checked flag and callback. The element shares that source but is
 * given a null indication, leaving the indication to the modifier in front of it.
 */
package ui.toggle

import androidx.compose.runtime.Composer
import ui.clickable.VisualIndication
import ui.clickable.indication
import app.interaction.MutableInteractionSource
import ui.modifier.Modifier2
import ui.semantics.SemanticsRole
import ui.util.IllegalStateErrors

class ToggleModifier(
    val indication: VisualIndication,
    val checked: Boolean,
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
        // Passing the same source to both the indication and the element is what links them.
        val clickableElement = Modifier2.indication(interactionSource, indication).then(
            ToggleElement(
                checked = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                semantics = semantics,
                onCheckedChange = onCheckedChange
            )
        )
        composer.endReplaceGroup()
        return clickableElement
    }
}
