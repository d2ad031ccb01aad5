/*
 * Forwards an accessibility click on the banner's submit control to the parent container as action
 * code 16, and passes other actions to the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ActionCode16SubmitAccessibilityDelegate extends View.AccessibilityDelegate {
    public final BannerTvFragment fragment;

    public ActionCode16SubmitAccessibilityDelegate(BannerTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK
        if (action == 16) {
            // The callback is looked up on each click, so it must be set on the fragment before a
            // click can reach the container; a null callback makes the click a silent no-op that
            // still returns true.
            ParentContainerFragment parentContainerFragment = fragment.callback;
            if (parentContainerFragment != null) {
                parentContainerFragment.onActionClicked(16);
            }

            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
