/*
 * Picks how a toggle modifier is built from the kind of indication, then appends it to the
 * receiver. An IndicationFactory goes straight into a ToggleElement with no interaction source,
 * and null means no indication at all. Any other VisualIndication is wrapped in a composed
 * ToggleModifier, which remembers an interaction source during composition.
 */
package ui.toggle

import ui.clickable.IndicationFactory
import ui.clickable.VisualIndication
import ui.inspection.EmptyInspectorInfo
import ui.modifier.Modifier2
import ui.modifier.composed
import ui.semantics.SemanticsRole

fun Modifier2.toggleModifier(
    checked: Boolean,
    indication: VisualIndication?,
    enabled: Boolean,
    semantics: SemanticsRole,
    onCheckedChange: () -> Unit
): Modifier2 {

    val finalElement =
        when (indication) {
            is IndicationFactory -> {
                ToggleElement(
                    checked = checked,
                    enabled = enabled,
                    semantics = semantics,
                    indication = indication,
                    interactionSource = null,
                    onCheckedChange = onCheckedChange
                )
            }

            null -> {
                ToggleElement(
                    checked = checked,
                    enabled = enabled,
                    semantics = semantics,
                    indication = null,
                    interactionSource = null,
                    onCheckedChange = onCheckedChange
                )
            }

            else -> {
                val toggleModifier = ToggleModifier(
                    indication = indication,
                    checked = checked,
                    enabled = enabled,
                    semantics = semantics,
                    onCheckedChange = onCheckedChange
                )
                Modifier2.composed(EmptyInspectorInfo, toggleModifier)
            }
        }
    // Every branch is chained with then, so the receiver's earlier modifiers are kept.
    return then(finalElement)
}
