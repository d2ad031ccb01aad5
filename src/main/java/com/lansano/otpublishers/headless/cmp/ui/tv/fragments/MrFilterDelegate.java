package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class MrFilterDelegate extends View.AccessibilityDelegate {
    public final a0_2 fragment;

    public MrFilterDelegate(a0_2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        a0_2 fragment = this.fragment;
        // A click applies the M_R filter through C with the Z_2 button. If that button is unset,
        // kotlin.jvm.internal.Intrinsics.j runs, then NullPointerException.
        Button button = fragment.Z_2;
        if (button != null) {
            fragment.C("M_R", button);
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetMR");
        throw null;
    }
}
