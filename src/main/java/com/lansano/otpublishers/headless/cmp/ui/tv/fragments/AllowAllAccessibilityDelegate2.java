/*
 * Maps an accessibility click on the vendor list's allow-all control to trackVendorAction with
 * code 31 and its label, and lets other actions fall through to default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class AllowAllAccessibilityDelegate2 extends View.AccessibilityDelegate {
    public final VendorListUI fragment;

    public AllowAllAccessibilityDelegate2(VendorListUI fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK
        if (action == 16) {
            // Code 31 goes with the allow-all label; the sibling delegates use 32 for reject all
            // and 33 for confirm.
            fragment.trackVendorAction(31, "VendorList - Allow All");
            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
