/*
 * Lets an accessibility click on a TV detail control open the vendor list through the fragment's
 * launchVendorList, and leaves any other action to the default delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ActionCode16AccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ActionCode16AccessibilityDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK
        if (action == 16) {
            this.fragment.launchVendorList();
            // Super is not called for a click, so the view's own click handling does not run for
            // this action.
            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
