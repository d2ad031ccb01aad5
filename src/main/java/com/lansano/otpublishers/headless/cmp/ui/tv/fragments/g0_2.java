/*
 * Turns an accessibility click (action 16) into the fragment's A call with code 42 and its label,
 * and reports it as handled; other actions keep the default behavior.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class g0_2 extends View.AccessibilityDelegate {
    public final H a;

    public g0_2(H fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        this.a.A(42, "SDKList - Reject All");
        return true;
    }
}
