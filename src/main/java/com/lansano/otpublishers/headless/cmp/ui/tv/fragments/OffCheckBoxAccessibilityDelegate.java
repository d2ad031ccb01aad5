/*
 * Makes the consent fragment's off toggle present as a checkbox to accessibility services and
 * applies accessibility clicks to it. A click is handled only when the fragment has a context,
 * accessibility is enabled and the action is 16. In consent-only mode the click just flips the off
 * box. In the on/off layout it records consent as false, clears the on box and checks the off box.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import app.compat.ContextUtils;

public final class OffCheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final ConsentFragment fragment;

    public OffCheckBoxAccessibilityDelegate(ConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(16);
        info.setClassName("android.widget.CheckBox");
        info.setCheckable(true);
        CompoundButton offCheckBox = fragment.offCheckBox;

        // The state is read live from offCheckBox each time node info is built.
        info.setChecked(offCheckBox.isChecked());
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK
        if (fragment.context != null && ContextUtils.isAccessibilityEnabled(fragment.context) && action == 16) {
            // In consent-only mode the off box is flipped without calling updateConsent, unlike
            // the consent checkbox delegate, which does update consent.
            if (fragment.consentOnlyMode) {
                CompoundButton off = fragment.offCheckBox;

                off.setChecked(!off.isChecked());
            } else {
                CompoundButton off = fragment.offCheckBox;

                // Clicking off while it is already checked changes nothing, but the click is still
                // reported handled.
                if (!off.isChecked()) {
                    // updateConsent(false) runs before the boxes change; the pair ends with on
                    // cleared and off checked.
                    fragment.updateConsent(false);
                    CompoundButton checkBox = fragment.onCheckBox;

                    checkBox.setChecked(false);
                    checkBox = fragment.offCheckBox;

                    checkBox.setChecked(true);
                }
            }

            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }

}
