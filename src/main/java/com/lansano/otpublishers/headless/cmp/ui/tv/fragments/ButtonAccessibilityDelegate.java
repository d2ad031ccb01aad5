/*
 * An accessibility click on the host view opens the fragment's vendor list and returns true, so no
 * default click handling follows. Every other action falls through to the standard
 * View.AccessibilityDelegate behaviour.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

/** Action 16 (ACTION_CLICK) on the partners button opens the vendor list and is consumed. */
public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailFragment fragment;

    public ButtonAccessibilityDelegate(TvGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 16) {
            this.fragment.openVendorList();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
