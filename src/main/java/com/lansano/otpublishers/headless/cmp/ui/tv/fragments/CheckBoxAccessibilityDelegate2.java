/*
 * Makes the host view read as a checkbox to accessibility services. Its state mirrors the
 * fragment's consent checkbox each time the node info is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CheckBoxAccessibilityDelegate2 extends androidx.core.view.AccessibilityDelegateCompat {

    public final TvGroupDetailFragment fragment;

    public CheckBoxAccessibilityDelegate2(TvGroupDetailFragment tvGroupDetailFragment) {
        this.fragment = tvGroupDetailFragment;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        // The state is read fresh on each call, so it follows the box after toggles.
        // getConsentCheckBox must return non-null here, or checkNotNull throws.
        CompoundButton compoundButton = this.fragment.getConsentCheckBox();
        Intrinsics.checkNotNull(compoundButton);
        info.setChecked(compoundButton.isChecked());
        // This class name makes services announce the host as a checkbox, whatever widget the host
        // actually is.
        info.setClassName("android.widget.CheckBox");
    }
}
