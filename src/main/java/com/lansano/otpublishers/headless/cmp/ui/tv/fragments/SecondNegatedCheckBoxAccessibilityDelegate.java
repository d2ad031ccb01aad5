/*
 * Describes the host view as a CheckBox whose announced state is the inverse of
 * TvPcDetailFragment2.consentOnCheckBox. It is read from the box each time the node info is
 * initialized.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SecondNegatedCheckBoxAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final TvPcDetailFragment2 fragment;

    public SecondNegatedCheckBoxAccessibilityDelegate(TvPcDetailFragment2 tvPcDetailFragment2) {
        this.fragment = tvPcDetailFragment2;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        CompoundButton compoundButton = this.fragment.consentOnCheckBox;
        // consentOnCheckBox must be non-null whenever services query the node, or checkNotNull
        // throws.
        Intrinsics.checkNotNull(compoundButton);
        // For example, an unchecked consentOnCheckBox makes the node report checked. Removing the
        // negation would flip what services announce.
        info.setChecked(!compoundButton.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
