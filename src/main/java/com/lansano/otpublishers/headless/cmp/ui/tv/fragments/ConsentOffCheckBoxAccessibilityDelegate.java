/*
 * Presents a view to accessibility services as a checkable CheckBox, and reads its checked state
 * from the fragment's consent-off check box each time node info is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

public final class ConsentOffCheckBoxAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final TvGroupDetailFragment fragment;

    public ConsentOffCheckBoxAccessibilityDelegate(TvGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        // The base class fills in the default node fields first, so the three settings below
        // replace those defaults rather than being overwritten by them.
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(true);
        CompoundButton compoundButton = this.fragment.getConsentOffCheckBox();
        // Reports the inverse of the box, so a checked box is announced as unchecked and an
        // unchecked one as checked.
        info.setChecked(!compoundButton.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
