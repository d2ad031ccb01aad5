/*
 * Turns an accessibility click (action 16, ACTION_CLICK) on the host into a call to the fragment's
 * openSdkList and reports it as handled; every other action goes to the default delegate handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ClickAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailFragment fragment;

    public ClickAccessibilityDelegate(TvGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 16) {
            this.fragment.openSdkList();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
