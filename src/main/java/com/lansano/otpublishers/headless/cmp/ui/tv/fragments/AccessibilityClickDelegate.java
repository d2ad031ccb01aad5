/*
 * Routes an accessibility click on the host view to TvGroupDetailFragment.openPolicyDetail and
 * leaves every other accessibility action to the default View.AccessibilityDelegate handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityClickDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailFragment fragment;

    public AccessibilityClickDelegate(TvGroupDetailFragment tvGroupDetailFragment) {
        this.fragment = tvGroupDetailFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Action 16 is AccessibilityNodeInfo.ACTION_CLICK. Returning true without calling super
        // means the host's own click handling does not also run for this action.
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        this.fragment.openPolicyDetail();
        return true;
    }
}
