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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        // A click applies the A_F filter through C with the fragment's C button. If that button is
        // unset, kotlin.jvm.internal.Intrinsics.j runs, then NullPointerException.
        Button button = fragment.C;
        if (button != null) {
            fragment.C("A_F", button);
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetAF");
        throw null;
    }
}
