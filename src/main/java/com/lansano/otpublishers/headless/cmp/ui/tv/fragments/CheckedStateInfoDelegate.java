/*
 * Describes its host view to accessibility services as a checkable checkbox whose checked state is
 * fixed when the delegate is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.AccessibilityDelegateCompat;

public final class CheckedStateInfoDelegate extends AccessibilityDelegateCompat {
    /**
     * Captured once at construction, so a new delegate must be set whenever the shown state
     * changes, or services keep getting the old value.
     */
    public final boolean checked;

    public CheckedStateInfoDelegate(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(this.checked);
        // The class name makes the node present as a checkbox, whatever widget the host really is.
        info.setClassName("android.widget.CheckBox");
    }


}
