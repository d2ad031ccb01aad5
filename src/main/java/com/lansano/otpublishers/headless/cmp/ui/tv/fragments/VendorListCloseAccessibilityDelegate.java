/*
 * Advertises a click action on the host view. When accessibility services perform it, records a
 * VENDOR_LIST_CLOSE event via KeyEventHelper.trackEvent, using the TvPcDetailFragment's activity,
 * sdk, otConfig and eventListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;

import kotlin.jvm.internal.Intrinsics;

public final class VendorListCloseAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvPcDetailFragment fragment;

    public VendorListCloseAccessibilityDelegate(TvPcDetailFragment tvPcDetailFragment) {
        this.fragment = tvPcDetailFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Adding ACTION_CLICK (16) to the node lets services offer the click that
        // performAccessibilityAction handles below.
        info.addAction(16);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        TvPcDetailFragment tvPcDetailFragment = this.fragment;
        // Nothing here closes a view; only the event is tracked. Returning true keeps the host's
        // own click handling from running for this action.
        KeyEventHelper.trackEvent(tvPcDetailFragment.getActivity(), tvPcDetailFragment.sdk, tvPcDetailFragment.otConfig, "VENDOR_LIST_CLOSE", tvPcDetailFragment.eventListener);
        return true;
    }
}
