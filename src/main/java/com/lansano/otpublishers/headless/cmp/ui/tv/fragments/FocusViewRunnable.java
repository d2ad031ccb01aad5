/*
 * Moves input focus to the given button and fires focus and accessibility-focus events so a screen
 * reader lands on it. kind is stored, but both branches of run do the same thing.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.widget.Button;

public final class FocusViewRunnable implements Runnable {

    public final int kind;
    public final Button button;

    public FocusViewRunnable(Button button, int i11) {
        this.kind = i11;
        this.button = button;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i11 = this.kind;
        Button button = this.button;
        switch (i11) {
            case 0:
                button.requestFocus();
                button.sendAccessibilityEvent(8);
                // 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED, sent after 8 (TYPE_VIEW_FOCUSED).
                button.sendAccessibilityEvent(32768);
                return;
            default:
                button.requestFocus();
                button.sendAccessibilityEvent(8);
                button.sendAccessibilityEvent(32768);
                return;
        }
    }
}
