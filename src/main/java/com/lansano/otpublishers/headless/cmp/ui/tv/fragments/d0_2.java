/*
 * Turns an accessibility click (action 16, the platform's click action) into fragment.C("S_Z", M)
 * and reports it as handled; every other action keeps the default behavior.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class d0_2 extends View.AccessibilityDelegate {
    public final H a;

    public d0_2(H fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.a;
        Button button = fragment.M;
        fragment.C("S_Z", button);
        // Returning true without calling super means the view's own click path is not run for this
        // action.
        return true;
    }
}
