/*
 * Dismiss listener that runs the stored action whenever the dialog is dismissed. A null action
 * means dismissal triggers nothing.
 */
package app.navigation3;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

	public final Function0<Unit> action;

	public DialogDismissListener(Function0<Unit> action) {
		this.action = action;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		Function0<Unit> action = this.action;
		if (action != null) {
			action.invoke();
		}
	}
}
