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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        // A click applies the G_L filter through C with the H_2 button. If that button is unset,
        // kotlin.jvm.internal.Intrinsics.j runs, then NullPointerException.
        Button button = fragment.H_2;
        if (button != null) {
            fragment.C("G_L", button);
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetGL");
        throw null;
    }
}
