package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class AfFilterDelegate extends View.AccessibilityDelegate {
    public final H fragment;

    public AfFilterDelegate(H fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        j90.l_2.e(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        // A click applies the A_F filter through C with the fragment's C button. If that button is
        // unset, j90.l_2.j runs, then NullPointerException.
        Button button = fragment.C;
        if (button != null) {
            fragment.C("A_F", button);
            return true;
        }
        j90.l_2.j("filterAlphabetAF");
        throw null;
    }
}
