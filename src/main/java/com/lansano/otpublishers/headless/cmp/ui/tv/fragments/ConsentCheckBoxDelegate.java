/*
 * Turns an accessibility click on its host into a consent change in TvPcDetailFragment2. When the
 * fragment uses a single consent toggle, the click flips consentCheckBox, logs the new state and
 * passes it to updateGroupConsent. Otherwise it selects the on box of an on/off pair and clears
 * the off box.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class ConsentCheckBoxDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ConsentCheckBoxDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Advertising click (16) is what lets a screen reader trigger performAccessibilityAction
        // below.
        accessibilityNodeInfo.addAction(16);
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        TvPcDetailFragment2 fragment = this.fragment;
        if (fragment.useConsentToggle) {
            CompoundButton consentBox = fragment.consentCheckBox;
            // checkNotNull throws NullPointerException if the box is missing, before any state
            // changes.
            kotlin.jvm.internal.Intrinsics.checkNotNull(consentBox);
            // Example: a checked box becomes unchecked, the log reads false and
            // updateGroupConsent(false) is called.
            boolean checked = !consentBox.isChecked();
            CompoundButton consentBoxAgain = fragment.consentCheckBox;
            kotlin.jvm.internal.Intrinsics.checkNotNull(consentBoxAgain);
            consentBoxAgain.setChecked(checked);
            OTLogger.c(3, fragment.logTag, "updateStatusForConsentCheckBox: " + checked);
            fragment.updateGroupConsent(checked);
        } else {
            CompoundButton onBox = fragment.consentOnCheckBox;
            kotlin.jvm.internal.Intrinsics.checkNotNull(onBox);
            // If the on box is already checked nothing changes, so a repeated click does not call
            // updateGroupConsent again; otherwise consent is updated before the two boxes are set.
            if (!onBox.isChecked()) {
                fragment.updateGroupConsent(true);
                CompoundButton onBoxAgain = fragment.consentOnCheckBox;
                kotlin.jvm.internal.Intrinsics.checkNotNull(onBoxAgain);
                onBoxAgain.setChecked(true);
                CompoundButton offBox = fragment.consentOffCheckBox;
                kotlin.jvm.internal.Intrinsics.checkNotNull(offBox);
                offBox.setChecked(false);
            }
        }
        return true;
    }
}
