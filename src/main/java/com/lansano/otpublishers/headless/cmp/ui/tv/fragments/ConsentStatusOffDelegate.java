/*
 * Converts an accessibility click on its host into J(18) on the fragment's PcListFragment listener
 * and reports it handled; it matches ConsentStatusDelegate except for the code passed.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ConsentStatusOffDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ConsentStatusOffDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        PcListFragment listener = this.fragment.fragmentListener;
        // A null listener throws NullPointerException before J runs.
        kotlin.jvm.internal.Intrinsics.checkNotNull(listener);
        listener.J(18);
        return true;
    }
}
