package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class VendorCheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailFragment fragment;

    public VendorCheckBoxAccessibilityDelegate(TvGroupDetailFragment tvGroupDetailFragment) {
        this.fragment = tvGroupDetailFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(16);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");
        Context context = this.fragment.getContext();
        Intrinsics.checkNotNull(context);
        // The checked state is set only when DeviceHelper.isTelevision(context) holds. Otherwise the node is checkable
        // but no state is given.
        if (DeviceHelper.isTelevision(context)) {
            CompoundButton compoundButton = this.fragment.getLegIntCheckBox();
            Intrinsics.checkNotNull(compoundButton);
            info.setChecked(compoundButton.isChecked());
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        Context context = this.fragment.getContext();
        Intrinsics.checkNotNull(context);
        // The click toggles only under the same DeviceHelper.isTelevision condition and otherwise falls back to
        // default handling. Keep this check matched with onInitializeAccessibilityNodeInfo.
        if (DeviceHelper.isTelevision(context) && action == 16) {
            this.fragment.toggleLegIntOrOffSelection();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
