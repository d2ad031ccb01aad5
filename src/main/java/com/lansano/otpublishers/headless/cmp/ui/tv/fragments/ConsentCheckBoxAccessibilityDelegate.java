/*
 * Makes a consent fragment's toggle present as a checkbox to accessibility services, and applies
 * accessibility clicks to the fragment's consent state. Node info always reports the live state of
 * consentCheckBox. A click is handled only when the fragment has a context and accessibility is
 * enabled. In consent-only mode the click flips consentCheckBox and passes the new value to
 * updateConsent. In the on/off layout it selects the on box, clears the off box and records
 * consent as true.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import app.compat.ContextUtils;

public final class ConsentCheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final ConsentFragment fragment;

    public ConsentCheckBoxAccessibilityDelegate(ConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Adding ACTION_CLICK (16) lets services offer a click on this node, which
        // performAccessibilityAction below then handles.
        info.addAction(16);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");
        CompoundButton consentCheckBox = fragment.consentCheckBox;
        // The state is read each time node info is built, so it matches the box at that moment.
        info.setChecked(consentCheckBox.isChecked());
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        Context context = fragment.context;
        // Without a context, or with accessibility disabled, every action goes to the default
        // handling, clicks included.
        if (context != null && ContextUtils.isAccessibilityEnabled(context)) {
            // 16 is AccessibilityNodeInfo.ACTION_CLICK
            byte clickAction = 16;
            boolean checked = false;
            if (action == clickAction) {
                if (fragment.consentOnlyMode) {
                    CompoundButton consentCheckBox = fragment.consentCheckBox;
                    // The box is flipped: an unchecked box becomes checked and updateConsent(true)
                    // follows, while a checked one becomes unchecked with updateConsent(false).
                    checked = !consentCheckBox.isChecked();
                    consentCheckBox = fragment.consentCheckBox;
                    consentCheckBox.setChecked(checked);
                    ConsentFragment consentFragment = fragment;
                    consentFragment.updateConsent(checked);
                } else {
                    CompoundButton onButton = fragment.onCheckBox;

                    // The code acts only when the on box is not already checked, so repeated
                    // clicks do not call updateConsent again, although each one still returns
                    // true.
                    if (!onButton.isChecked()) {
                        fragment.updateConsent(true);
                        onButton = fragment.onCheckBox;

                        // Both boxes are set so the on/off pair never shows both checked after
                        // this click.
                        onButton.setChecked(true);
                        CompoundButton offButton = fragment.offCheckBox;

                        offButton.setChecked(false);
                    }
                }

                return true;
            } else {
                return super.performAccessibilityAction(host, action, args);
            }
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
