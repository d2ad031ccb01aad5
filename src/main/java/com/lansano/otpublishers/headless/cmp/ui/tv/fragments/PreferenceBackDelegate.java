/*
 * Turns an accessibility click on its host into a call to P on fragment a0_2 and reports the
 * action handled. Every other action, including focus and scroll actions, goes to the platform
 * delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class PreferenceBackDelegate extends View.AccessibilityDelegate {
    public final a0_2 fragment;

    public PreferenceBackDelegate(a0_2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        this.fragment.P();
        return true;
    }
}
