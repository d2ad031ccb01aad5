/*
 * Click node for a toggle that hands all its arguments to ClickNode, runs the change callback on
 * click and reports checked semantics.
 */
package ui.toggle

import ui.clickable.ClickNode
import ui.clickable.IndicationFactory
import app.interaction.MutableInteractionSource
import ui.semantics.SemanticsHelper
import ui.semantics.SemanticsPropertyReceiver
import ui.semantics.SemanticsRole

class ToggleNode(
    interactionSource: MutableInteractionSource?,
    indication: IndicationFactory?,
    indicationScope: Boolean,
    enabled: Boolean,
    onClickLabel: String?,
    semantics: SemanticsRole,
    onCheckedChange: () -> Unit
): ClickNode(
    interactionSource = interactionSource,
    indication = indication,
    indicationScope = indicationScope,
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = semantics,
    onClick = onCheckedChange
) {

    /**
     * Starts false and is never set in this class; semantics report whatever value it holds when
     * they are applied.
     */
    var checked: Boolean = false

    override fun applySemantics(receiver: SemanticsPropertyReceiver) {
        SemanticsHelper.setChecked(checked, receiver)
    }
}
