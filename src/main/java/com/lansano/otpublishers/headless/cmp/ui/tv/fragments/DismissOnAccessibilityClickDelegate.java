package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import j90.l_2;

public final class DismissOnAccessibilityClickDelegate extends View.AccessibilityDelegate {

    public final VendorListFilterFragment fragment;

    public DismissOnAccessibilityClickDelegate(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        l_2.e(host, "host");
        l_2.e(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertises ACTION_CLICK (16) so accessibility services can offer a click on the host.
        info.addAction(16);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        l_2.e(host, "host");
        // A click dismisses the vendor filter sheet and is consumed. Other actions fall through to
        // the default handling.
        if (action == 16) {
            this.fragment.dismiss();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
