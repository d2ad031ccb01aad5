/*
 * Presents the fragment's consent checkbox to accessibility services as a clickable CheckBox that
 * shows its current checked state, and makes an accessibility click flip that checkbox. The click
 * sets the fragment's accessibilityToggled flag before flipping, so code reacting to the checked
 * change runs with the flag already true.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;

public final class ConsentCheckboxAccessibilityDelegate extends View.AccessibilityDelegate {

    public final ConsentCheckboxFragment fragment;

    public ConsentCheckboxAccessibilityDelegate(ConsentCheckboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");
        CompoundButton compoundButton = this.fragment.consentCheckbox;
        info.setChecked(compoundButton.isChecked());
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 16) {
            FilterStyleProperty filterStyleProperty = ConsentCheckboxFragment.filterStyleProperty;
            ConsentCheckboxFragment consentCheckboxFragment = this.fragment;
            // Set first because CompoundButton.setChecked notifies its checked-change listener
            // synchronously when the state changes, so that listener already sees the flag.
            consentCheckboxFragment.accessibilityToggled = true;
            CompoundButton compoundButton = consentCheckboxFragment.consentCheckbox;
            // XOR with true inverts the current state: checked becomes unchecked and the reverse.
            compoundButton.setChecked(true ^ compoundButton.isChecked());
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
