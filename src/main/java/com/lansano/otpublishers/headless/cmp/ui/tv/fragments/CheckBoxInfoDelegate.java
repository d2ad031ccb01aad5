/*
 * Describes its host view to accessibility services as a checkbox whose checked state mirrors the
 * fragment's consent checkbox, so a screen reader announces it as checkable and on or off.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CheckBoxInfoDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final TvPcDetailFragment2 fragment;

    public CheckBoxInfoDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    // Announces the host as a checkbox reflecting the consent state
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(true);
        CompoundButton compoundButton = fragment.consentCheckBox;
        boolean checked = false;
        // A missing consent checkbox reads as unchecked rather than failing, so the node is still
        // reported as checkable with a definite state.
        if (compoundButton != null && compoundButton.isChecked()) {
            checked = true;
        }
        info.setChecked(checked);
        info.setClassName("android.widget.CheckBox");
    }
}
