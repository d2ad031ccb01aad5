package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Makes X present itself to accessibility services as a checkbox.
 */
public final class c3_2 extends androidx.core.view.AccessibilityDelegateCompat {
    public final TvGroupDetailFragment a;

    public c3_2(TvGroupDetailFragment fragment) {
        this.a = fragment;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(true);
        CompoundButton compoundButton = this.a.getConsentOffCheckBox();
        // The node gets the negation of X's checked state, read each time the node is built.
        info.setChecked(!compoundButton.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
