/*
 * Reports its host view to accessibility services as a checkbox whose checked state mirrors the
 * detail fragment's consentOffCheckBox, read each time node info is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.AccessibilityDelegateCompat;

public final class StaticCheckBoxInfoDelegate extends AccessibilityDelegateCompat {
    public final TvPcDetailFragment2 fragment;

    public StaticCheckBoxInfoDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        CompoundButton checkBox = fragment.consentOffCheckBox;
        boolean checked;
        // A null checkbox is reported as unchecked instead of failing.
        if (checkBox != null && checkBox.isChecked()) {
            checked = true;
        } else {
            checked = false;
        }
        info.setChecked(checked);
        // The class name makes the node present as a checkbox, whatever the host widget really is.
        info.setClassName("android.widget.CheckBox");
    }
}
