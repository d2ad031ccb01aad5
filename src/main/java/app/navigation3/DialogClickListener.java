/*
 * Click listener that runs the stored action on every click, ignoring the dialog and the clicked
 * index. A null action makes the click do nothing.
 */
package app.navigation3;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final Function0<Unit> action;

	public DialogClickListener(Function0<Unit> action) {
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Function0<Unit> function0 = this.action;
		if (function0 != null) {
			function0.invoke();
		}
	}
}
