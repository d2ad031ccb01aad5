/*
 * Builds and shows a Material alert dialog using the context of the dialog fragment that the
 * controller currently holds. Constructing the action captures all text and callbacks, and calling
 * it as a function displays the dialog. When no positive label is given, it uses the localized
 * common.ok key.
 */
package app.navigation3

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allevan.leapmobile.lorroren.navigation.route.ConcreteRouteController

class ShowAlertAction(
    private val controller: ConcreteRouteController,
    private val negativeText: String?,
    private val title: String?,
    private val message: String?,
    private val positiveText: String?,
    private val isCancelable: Boolean,
    private val onPositiveClicked: () -> Unit,
    private val onDismissed: (() -> Unit)?,
    private val onNegativeClicked: () -> Unit
) {
    operator fun invoke() {
        // If the controller holds no dialog fragment, or that fragment has no context, nothing is
        // shown and no callback fires.
        val dialogFragment = controller.dialogHolder.value ?: return
        val context = dialogFragment.getContext() ?: return
        val builder = MaterialAlertDialogBuilder(context, 0)
        if (title != null) {
            builder.setTitle(title)
        }
        // A null message is passed straight through, which leaves the dialog without body text.
        builder.setMessage(message)
        builder.setPositiveButton(
            positiveText ?: controller.localizer.localizeOrKey("common.ok"),
            DialogInterface.OnClickListener { _, _ -> onPositiveClicked() }
        )
        // The dismiss listener runs however the dialog closes, including after a button click, so
        // onDismissed can fire after onPositiveClicked.
        builder.setOnDismissListener { onDismissed?.invoke() }
        builder.setCancelable(isCancelable)
        // The negative button exists only when negativeText is non-null; otherwise
        // onNegativeClicked is never invoked.
        negativeText?.let {
            val listener = DialogInterface.OnClickListener { _, _ -> onNegativeClicked() }
            builder.setNegativeButton(it, listener)
        }
        builder.show()
    }
}
