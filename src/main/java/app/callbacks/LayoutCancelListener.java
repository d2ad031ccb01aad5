/*
 * When an Android CancellationSignal is cancelled, calls e and then f with n0_2.b on the layout
 * state's d object; a null state does nothing.
 */
package app.callbacks;

import android.os.CancellationSignal;

import app.editor.s1_2;

import r3.n0_2;

import x0.i1_2;

public final class LayoutCancelListener implements CancellationSignal.OnCancelListener {
    public final s1_2 layoutState;

    public LayoutCancelListener(s1_2 layoutState) {
        this.layoutState = layoutState;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        s1_2 state = this.layoutState;
        if (state != null) {
            i1_2 layout = state.d;
            if (layout != null) {
                layout.e(n0_2.b);
            }
            // d is read again, so f goes to whatever d holds after e returns and is skipped if d
            // became null.
            i1_2 current = state.d;
            if (current != null) {
                current.f(n0_2.b);
            }
        }
    }
}
