/*
 * Turns an accessibility click (action 16) into fragment.C("G_L", Y) and reports it as handled;
 * every other action gets the default behavior.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class d2_2 extends View.AccessibilityDelegate {
    public final a0_2 a;

    public d2_2(a0_2 fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        a0_2 fragment = this.a;
        Button button = fragment.Y;
        fragment.C("G_L", button);
        // Returning true without super keeps the view's own click path from running for this
        // action.
        return true;
    }
}
