package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class MrFilterButtonDelegate extends View.AccessibilityDelegate {
    public final H fragment;

    public MrFilterButtonDelegate(H fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        // A click applies the M_R filter through C using the L button. If that button is unset,
        // kotlin.jvm.internal.Intrinsics.j runs, then NullPointerException.
        Button button = fragment.L;
        if (button != null) {
            fragment.C("M_R", button);
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetMR");
        throw null;
    }
}
