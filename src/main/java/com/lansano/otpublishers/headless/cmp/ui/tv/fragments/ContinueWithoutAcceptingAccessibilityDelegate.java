/*
 * When the host view receives an accessibility click, records a
 * VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING event through KeyEventHelper.trackEvent, using the
 * TvPcDetailFragment's activity, sdk, otConfig and eventListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ContinueWithoutAcceptingAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvPcDetailFragment fragment;

    public ContinueWithoutAcceptingAccessibilityDelegate(TvPcDetailFragment tvPcDetailFragment) {
        this.fragment = tvPcDetailFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        TvPcDetailFragment tvPcDetailFragment = this.fragment;
        // Only the event is tracked here and the fragment is not dismissed. The click is reported
        // as handled, so the host's own click handling does not run.
        KeyEventHelper.trackEvent(tvPcDetailFragment.getActivity(), tvPcDetailFragment.sdk, tvPcDetailFragment.otConfig, "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING", tvPcDetailFragment.eventListener);
        return true;
    }
}
