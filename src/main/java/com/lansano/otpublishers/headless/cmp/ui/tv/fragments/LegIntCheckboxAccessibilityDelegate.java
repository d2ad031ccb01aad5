/*
 * Presents the navigator's legitimate-interest checkbox as a checkbox node and toggles it on
 * accessibility clicks. A click flips legIntCheckbox and sets legIntChanged on the navigator. It
 * calls no update method, so other code must read the flag and the box to act on the change.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import app.compat.ContextUtils;

public final class LegIntCheckboxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvNavigator navigator;

    public LegIntCheckboxAccessibilityDelegate(TvNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(16);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");
        CompoundButton legIntCheckbox = navigator.legIntCheckbox;

        // The state is read each time node info is built, so services see the box as it is at that
        // moment.
        info.setChecked(legIntCheckbox.isChecked());
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        boolean handled;
        TvNavigator tvNavigator = this.navigator;
        byte clickAction;
        if (tvNavigator.context != null) {
            // 16 is AccessibilityNodeInfo.ACTION_CLICK
            clickAction = 16;
            // All three conditions must hold: a non-null context (checked above), accessibility
            // enabled, and action 16. Otherwise the call falls through to super.
            if (ContextUtils.isAccessibilityEnabled(tvNavigator.context) && action == clickAction) {
                // The flag is only set to true here and never cleared, so it stays true even after
                // a second click restores the box.
                tvNavigator.legIntChanged = true;
                CompoundButton checkbox = tvNavigator.legIntCheckbox;

                boolean wasChecked = checkbox.isChecked();
                CompoundButton legIntCheckbox = tvNavigator.legIntCheckbox;

                // XOR with true negates: a checked box becomes unchecked and an unchecked one
                // becomes checked.
                legIntCheckbox.setChecked(wasChecked ^ true);
                handled = true;
                return handled;
            }
        }

        handled = super.performAccessibilityAction(host, action, args);
        return handled;
    }

}
