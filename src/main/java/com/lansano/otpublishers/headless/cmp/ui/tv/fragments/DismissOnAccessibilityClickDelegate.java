/*
 * Lets accessibility services close the VendorListFilterFragment bottom sheet. A click action is
 * advertised on the host's node, and performing it calls dismiss.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnAccessibilityClickDelegate extends View.AccessibilityDelegate {

    public final VendorListFilterFragment fragment;

    public DismissOnAccessibilityClickDelegate(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // ACTION_CLICK (16) is added after super fills the node, so the click is offered alongside
        // whatever actions the default delegate put there.
        info.addAction(16);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // A click dismisses and returns true, so the host's own click handling does not run. Every
        // other action is passed to super unchanged.
        if (action == 16) {
            this.fragment.dismiss();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
