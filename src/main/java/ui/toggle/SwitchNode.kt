/*
 * Click node for a switch. Its click runs a ToggleAction built from the change callback and the
 * checked value given at construction. It publishes toggle semantics, including an autofill
 * content type, value and fill action, all derived from the checked field.
 */
package ui.toggle

import android.view.autofill.AutofillValue
import lambdas.StateDispatcher
import ui.actions.FillAction
import ui.autofill.AutofillDataType
import ui.autofill.SemanticsValue
import ui.clickable.ClickNode
import app.interaction.MutableInteractionSource
import ui.semantics.SemanticsHelper
import ui.semantics.SemanticsPropertyReceiver
import ui.semantics.SemanticsRole
import ui.state.ToggleState

class SwitchNode(
    var checked: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    semantics: SemanticsRole,
    var onCheckedChange: ((Boolean) -> Unit)?
) : ClickNode(
    interactionSource = interactionSource,
    indication = null,
    indicationScope = false,
    enabled = enabled,
    onClickLabel = null,
    role = semantics,
    onClick = ToggleAction(onCheckedChange, checked)
) {

    val autofillHandler = StateDispatcher(this, 8)

    override fun applySemantics(receiver: SemanticsPropertyReceiver) {
        // checked maps only to On or Off; this node never reports an indeterminate state.
        SemanticsHelper.setToggleState(receiver, if (checked) ToggleState.On else ToggleState.Off)
        SemanticsHelper.setContentType(receiver, AutofillDataType.Toggle)
        // The autofill value carries the same checked flag as the toggle state above, so both
        // report the same state.
        SemanticsHelper.setContentValue(receiver, SemanticsValue(AutofillValue.forToggle(checked)))
        SemanticsHelper.setFillAction(receiver, FillAction(receiver, 11))
    }
}
