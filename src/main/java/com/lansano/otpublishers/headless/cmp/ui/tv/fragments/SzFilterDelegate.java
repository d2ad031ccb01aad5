package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class SzFilterDelegate extends View.AccessibilityDelegate {
    public final a0_2 fragment;

    public SzFilterDelegate(a0_2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        a0_2 fragment = this.fragment;
        // A click applies the S_Z filter through C with the f0 button. If that button is unset,
        // kotlin.jvm.internal.Intrinsics.j runs, then NullPointerException.
        Button button = fragment.f0;
        if (button != null) {
            fragment.C("S_Z", button);
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetSZ");
        throw null;
    }
}
