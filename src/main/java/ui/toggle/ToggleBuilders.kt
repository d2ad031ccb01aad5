/*
 * Builder functions for toggle-style modifiers. appendToggle chains a ToggleSemanticsElement,
 * carrying the checked flag, interaction source and callback, onto the receiver. appendSwitch
 * returns a checkbox modifier for a ToggleState and picks its form from the indication argument. A
 * d_2 is passed straight into a CheckboxElement, null gives a CheckboxElement with no indication,
 * and other values go through a composed CheckboxModifier.
 */
package ui.toggle

import androidx.compose.material3.d_2
import ui.inspection.EmptyInspectorInfo
import app.interaction.MutableInteractionSource
import ui.modifier.Modifier2
import ui.modifier.composed
import ui.semantics.SemanticsRole
import ui.state.ToggleState

fun Modifier2.appendToggle(
    checked: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    semantics: SemanticsRole,
    onCheckedChange: (Boolean) -> Unit
): Modifier2
= then(ToggleSemanticsElement(checked, interactionSource, enabled, semantics, onCheckedChange))

/**
 * Not an extension, so callers must chain the returned modifier onto their own chain.
 */
fun appendSwitch(
    state: ToggleState,
    indication: d_2?,
    enabled: Boolean,
    semantics: SemanticsRole,
    onCheckedChange: () -> Unit
): Modifier2 {

    val finalElement =
        when (indication) {
            is d_2 -> {
                // No interaction source is passed here, unlike the composed branch, which
                // remembers one.
                CheckboxElement(
                    state = state,
                    enabled = enabled,
                    interactionSource = null,
                    semantics = semantics,
                    indication = indication,
                    onCheckedChange = onCheckedChange
                )
            }

            null -> {
                CheckboxElement(
                    state = state,
                    enabled = enabled,
                    interactionSource = null,
                    semantics = semantics,
                    indication = null,
                    onCheckedChange = onCheckedChange
                )
            }

            else -> {
                val indicationModifier = CheckboxModifier(
                    indication = indication,
                    state = state,
                    enabled = enabled,
                    semantics = semantics,
                    onCheckedChange = onCheckedChange
                )
                // composed defers building until composition, where CheckboxModifier can remember
                // its interaction source.
                Modifier2.composed(EmptyInspectorInfo, indicationModifier)
            }
        }
    return finalElement
}
