/*
 * Advertises a click action on the host and dismisses the vendor fragment when an accessibility
 * click (action 16, ACTION_CLICK) arrives.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class DismissAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvVendorFragment fragment;

    public DismissAccessibilityDelegate(TvVendorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 16) {
            this.fragment.dismiss();
        }
        // The click is not reported as consumed on its own. The default handling runs for every
        // action, including a click after dismiss() has run, and its result is returned.
        return super.performAccessibilityAction(host, action, args);
    }
}
