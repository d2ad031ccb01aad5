/*
 * Describes a host view to accessibility services as a checkable CheckBox, with its checked state
 * derived from the fragment's consent-on checkbox each time node info is built. Only node info is
 * changed; actions keep their default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

public final class CheckboxNodeInfoDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    public final TvGroupDetailFragment fragment;

    public CheckboxNodeInfoDelegate(TvGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        TvGroupDetailFragment tvGroupDetailFragment = this.fragment;
        CompoundButton compoundButton = tvGroupDetailFragment.getConsentOnCheckBox();
        info.setChecked(!compoundButton.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
