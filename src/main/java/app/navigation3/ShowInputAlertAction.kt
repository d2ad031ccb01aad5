/*
 * Shows a Material alert dialog that holds a single-line text field and returns the entered text
 * through the positive button. The field is wrapped in a LinearLayout with horizontal padding and
 * can be switched to password input. The dialog is built from the context of the controller's
 * current dialog fragment. As with plain alerts, the positive label falls back to the localized
 * common.ok key.
 */
package app.navigation3

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allevan.leapmobile.lorroren.navigation.route.ConcreteRouteController

class ShowInputAlertAction(
    private val controller: ConcreteRouteController,
    private val negativeText: String?,
    private val hint: String?,
    private val isPassword: Boolean,
    private val title: String?,
    private val message: String?,
    private val positiveText: String?,
    private val isCancelable: Boolean,
    private val onPositiveClicked: (String) -> Unit,
    private val onNegativeClicked: () -> Unit
) {
    operator fun invoke() {
        // With no held dialog fragment or no context, the method returns without showing anything.
        val dialogFragment = controller.dialogHolder.value ?: return
        val context = dialogFragment.getContext() ?: return
        val container = LinearLayout(context)
        // Converts 19 density-independent pixels to physical pixels, for example 19 × 2.75 =
        // 52.25, which toInt truncates to 52 px on each side.
        val padding = (19 * context.resources.displayMetrics.density).toInt()
        container.setPadding(padding, 0, padding, 0)
        val input = EditText(context)
        input.setHint(hint)
        input.setMaxLines(1)
        input.setSingleLine(true)
        input.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        input.requestFocus()
        // The password variation is OR'ed onto the field's existing input type, so the text class
        // bits already set stay in place.
        if (isPassword) {
            // hide the typed characters
            input.setInputType(input.getInputType() or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        container.addView(input)

        val builder = MaterialAlertDialogBuilder(context, 0)
        if (title != null) builder.setTitle(title)
        builder.setMessage(message)

        // The field is read at click time, so the callback gets whatever the user typed at that
        // moment, which may be an empty string.
        builder.setPositiveButton(
            positiveText ?: controller.localizer.localizeOrKey("common.ok"),
            DialogInterface.OnClickListener { _, _ -> onPositiveClicked(input.text.toString()) }
        )

        builder.setCancelable(isCancelable)
        // The padded container is set as the view, not the bare EditText, so the horizontal
        // padding applies.
        builder.setView(container)
        if (negativeText != null) {
            val listener = DialogInterface.OnClickListener { _, _ -> onNegativeClicked() }
            builder.setNegativeButton(negativeText, listener)
        }
        builder.show()
    }
}
