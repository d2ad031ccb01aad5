/*
 * Lets accessibility services close the TvFilterFragment: the node info advertises a click action,
 * and performing that click dismisses the fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAccessibilityDelegate2 extends View.AccessibilityDelegate {

    public final TvFilterFragment fragment;

    public DismissAccessibilityDelegate2(TvFilterFragment tvFilterFragment) {
        this.fragment = tvFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Adding action 16 (ACTION_CLICK) to the node lets services offer the click that
        // performAccessibilityAction below turns into a dismiss.
        info.addAction(16);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Only a click dismisses. Any other action keeps the default behaviour, and its result is
        // what super returns.
        if (action == 16) {
            this.fragment.dismiss();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
