/*
 * Button click listener that runs the stored action on any press, whatever the dialog or button
 * index. A null action makes the press do nothing.
 */
package app.navigation3;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

	public final Function0<Unit> action;

	public DialogButtonListener(Function0<Unit> action) {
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
