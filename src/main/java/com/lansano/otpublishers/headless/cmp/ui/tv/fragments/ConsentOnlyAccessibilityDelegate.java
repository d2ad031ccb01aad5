/*
 * Presents the navigator's consent checkbox as a checkbox node and toggles it on accessibility
 * clicks. A click flips consentCheckbox and sets consentChanged on the navigator. It calls no
 * consent-update method itself, so other code must read the flag and the box to act on the change.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import app.compat.ContextUtils;

public final class ConsentOnlyAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvNavigator navigator;

    public ConsentOnlyAccessibilityDelegate(TvNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(16);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");
        CompoundButton consentCheckbox = navigator.consentCheckbox;
        // The checked state is read when node info is built, so it reflects the box at that
        // moment.
        info.setChecked(consentCheckbox.isChecked());
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        boolean handled;
        TvNavigator tvNavigator = this.navigator;
        byte clickAction;
        // The custom toggle runs only when there is a context, accessibility is enabled and the
        // action is 16; in every other case the call falls through to super below.
        if (tvNavigator.context != null) {
            // 16 is AccessibilityNodeInfo.ACTION_CLICK
            clickAction = 16;
            if (ContextUtils.isAccessibilityEnabled(tvNavigator.context)) {
                if (action == clickAction) {
                    // The flag is only ever set to true here, never cleared, so one click keeps it
                    // true even if a second click restores the box.
                    tvNavigator.consentChanged = true;
                    CompoundButton checkbox = tvNavigator.consentCheckbox;

                    boolean wasChecked = checkbox.isChecked();
                    CompoundButton consentCheckbox = tvNavigator.consentCheckbox;

                    // wasChecked ^ true is a logical negation: true gives false, and false gives
                    // true.
                    consentCheckbox.setChecked(wasChecked ^ true);
                    handled = true;
                    return handled;
                }
            }
        }

        handled = super.performAccessibilityAction(host, action, args);
        return handled;
    }

}
