package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class PurposeDismissDelegate extends View.AccessibilityDelegate {
    public final a_2 fragment;

    public PurposeDismissDelegate(a_2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        // With no l0 callback the click is still reported handled and does nothing. Otherwise
        // b(11) is called.
        B callback = fragment.l0;
        if (callback == null) {
            return true;
        }
        callback.b(11);
        return true;
    }
}
