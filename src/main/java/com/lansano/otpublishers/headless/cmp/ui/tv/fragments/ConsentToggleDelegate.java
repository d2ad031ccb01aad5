/*
 * Handles accessibility clicks on the host as the negative side of a consent control in
 * TvPcDetailFragment2. With the single-toggle layout it flips liCheckBox and does not call
 * updateGroupConsent. With the on/off pair it selects the off box and records consent as false.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

public final class ConsentToggleDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ConsentToggleDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Adding click (16) exposes the host as activatable to screen readers.
        accessibilityNodeInfo.addAction(16);
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        TvPcDetailFragment2 fragment = this.fragment;
        if (fragment.useConsentToggle) {
            CompoundButton liBox = fragment.liCheckBox;
            kotlin.jvm.internal.Intrinsics.checkNotNull(liBox);
            CompoundButton liBoxAgain = fragment.liCheckBox;
            kotlin.jvm.internal.Intrinsics.checkNotNull(liBoxAgain);
            // Both reads target the same liCheckBox field, so this negates its current state:
            // checked becomes unchecked and the reverse.
            liBox.setChecked(!liBoxAgain.isChecked());
        } else {
            CompoundButton offBox = fragment.consentOffCheckBox;
            kotlin.jvm.internal.Intrinsics.checkNotNull(offBox);
            // An already checked off box makes the click a no-op, so updateGroupConsent(false)
            // runs once per switch from on to off, and consent is updated before the boxes change.
            if (!offBox.isChecked()) {
                fragment.updateGroupConsent(false);
                CompoundButton onBox = fragment.consentOnCheckBox;
                kotlin.jvm.internal.Intrinsics.checkNotNull(onBox);
                onBox.setChecked(false);
                CompoundButton offBoxAgain = fragment.consentOffCheckBox;
                kotlin.jvm.internal.Intrinsics.checkNotNull(offBoxAgain);
                offBoxAgain.setChecked(true);
            }
        }
        return true;
    }
}
