/*
 * Turns an accessibility click (action 16) on the view into fragment.L() and reports it as
 * handled; any other action gets the default behavior.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class e0_2 extends View.AccessibilityDelegate {
    public final H a;

    public e0_2(H fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        this.a.L();
        return true;
    }
}
