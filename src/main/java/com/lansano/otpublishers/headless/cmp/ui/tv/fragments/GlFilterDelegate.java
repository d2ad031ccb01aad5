package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class GlFilterDelegate extends View.AccessibilityDelegate {
    public final H fragment;

    public GlFilterDelegate(H fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        j90.l_2.e(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        // A click applies the G_L filter through C with the H_2 button. If that button is unset,
        // j90.l_2.j runs, then NullPointerException.
        Button button = fragment.H_2;
        if (button != null) {
            fragment.C("G_L", button);
            return true;
        }
        j90.l_2.j("filterAlphabetGL");
        throw null;
    }
}
