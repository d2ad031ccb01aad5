/*
 * Lets accessibility services click the A–F alphabet filter. A click action (16, ACTION_CLICK)
 * selects the "A_F" filter on the fragment with its filterAlphabetAF button and is reported as
 * handled, while other actions fall through to the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class AlphabetFilterAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvPcDetailFragment fragment;

    public AlphabetFilterAccessibilityDelegate(TvPcDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 16) {
            TvPcDetailFragment tvPcDetailFragment = this.fragment;
            Button button = tvPcDetailFragment.filterAlphabetAF;
            tvPcDetailFragment.selectFilter("A_F", button);
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
