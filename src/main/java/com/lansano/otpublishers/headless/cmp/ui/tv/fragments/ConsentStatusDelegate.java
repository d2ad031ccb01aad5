/*
 * Converts an accessibility click on its host into a call to J(17) on the fragment's
 * PcListFragment listener, returning true; other actions go to the platform delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ConsentStatusDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ConsentStatusDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        // Z goes through kotlin.jvm.internal.Intrinsics.b before J(17). A null Z would still throw NullPointerException
        // at the call.
        PcListFragment listener = this.fragment.fragmentListener;
        // A null listener throws NullPointerException here, so J is never reached and the click is
        // not reported handled.
        kotlin.jvm.internal.Intrinsics.checkNotNull(listener);
        listener.J(17);
        return true;
    }
}
