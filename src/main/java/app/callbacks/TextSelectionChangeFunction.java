/*
 * Handles a requested selection change given start, end and a flag. When the flag is false, both
 * offsets are first mapped through manager.g. The range is then checked against the current
 * selection and the text length before a TextFieldValue with the same text is sent through
 * manager.e.v. Returns true only when that update is sent.
 */
package app.callbacks;

import app.callbacks.i_2;

import r3.n0_2;

import x0.u0_2;

public final class TextSelectionChangeFunction implements kotlin.jvm.functions.Function3 {
    public final i_2 manager;

    public TextSelectionChangeFunction(i_2 manager) {
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int start = ((Integer) obj).intValue();
        int end = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        if (!booleanValue) {
            start = this.manager.g.a(start);
        }
        if (!booleanValue) {
            end = this.manager.g.a(end);
        }
        boolean result = this.manager.f;
        // When manager.f is false, the call returns false without touching any state.
        if (!result) {
            return Boolean.valueOf(result);
        }
        // The current selection is packed with its start in the high and its end in the low 32 bits.
        long selection = this.manager.d.b;
        int rangeMarker = n0_2.c;
        int selectionStart = (int) (selection >> 32);
        int selectionEnd = (int) (selection & 4294967295L);
        if (start == selectionStart && end == selectionEnd) {
            result = false;
        } else {
            // min and max let a reversed range pass. Both offsets must lie between 0 and the text
            // length, so with length 5 a range of 2 to 7 resets h and returns false.
            if (Math.min(start, end) >= 0 && Math.max(start, end) <= this.manager.d.a.b.length()) {
                if (booleanValue || start == end) {
                    this.manager.h.v(false);
                    this.manager.h.s(u0_2.None);
                } else {
                    this.manager.h.j(true);
                }
                this.manager.e.v.invoke(new androidx.compose.ui.text.input.TextFieldValue(this.manager.d.a, com.lansano.otpublishers.headless.Internal.Helper.u_2.a(start, end), null));
            } else {
                this.manager.h.v(false);
                this.manager.h.s(u0_2.None);
                result = false;
            }
        }
        return Boolean.valueOf(result);
    }
}
