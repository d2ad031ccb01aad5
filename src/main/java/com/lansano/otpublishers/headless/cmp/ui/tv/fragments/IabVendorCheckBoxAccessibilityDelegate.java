/*
 * Presents the host view to accessibility services as a checkable CheckBox whose state follows
 * VendorListFilterFragment.iabVendorCheckBox. An accessibility click calls selectIabVendor; every
 * other action uses the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class IabVendorCheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {

    public final VendorListFilterFragment fragment;

    public IabVendorCheckBoxAccessibilityDelegate(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(16);
        info.setCheckable(true);
        // The box is read on every node refresh. An unassigned iabVendorCheckBox throws
        // UninitializedPropertyAccessException, so the fragment must assign it before services
        // query the node.
        CompoundButton compoundButton = this.fragment.iabVendorCheckBox;
        if (compoundButton != null) {
            info.setChecked(compoundButton.isChecked());
            info.setClassName("android.widget.CheckBox");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iabVendorCheckBox");
            throw null;
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action == 16) {
            // The checked state is not changed here. The next node refresh picks up whatever
            // selectIabVendor did to the box.
            this.fragment.selectIabVendor();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
