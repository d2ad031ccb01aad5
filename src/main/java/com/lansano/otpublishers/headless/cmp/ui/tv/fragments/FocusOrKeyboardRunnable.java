/*
 * For kind 0, gives a view input focus and accessibility focus; for any other kind, shows the soft
 * keyboard for that view when the runnable runs.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusOrKeyboardRunnable implements Runnable {
    public final int kind;
    public final View view;

    public FocusOrKeyboardRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        switch (this.kind) {
            case 0:
                view.requestFocus();
                // Event types 8 and 32768 are the platform's view-focused and
                // accessibility-focused events, so a screen reader moves to the view.
                view.sendAccessibilityEvent(8);
                view.sendAccessibilityEvent(32768);
                return;
            default:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
