/*
 * Gives a view of fragment H a click action for accessibility services. On that click it passes
 * the activity, Z, f0, the SDK_LIST_CLOSE label and c_2.i() to i_2.i. Every other action goes to
 * the platform delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lansano.otpublishers.headless.UI.TVUI.datautils.c_2;

public final class CloseListDelegate extends View.AccessibilityDelegate {
    public final H fragment;

    public CloseListDelegate(H fragment) {
        this.fragment = fragment;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Adding action 16, the click action, makes the node activatable for screen readers.
        accessibilityNodeInfo.addAction(16);
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        com.lansano.otpublishers.headless.UI.Helper.i_2.i(fragment.getActivity(), fragment.Z, fragment.f0, "SDK_LIST_CLOSE", c_2.i());
        // The click is reported handled once the helper returns.
        return true;
    }
}
