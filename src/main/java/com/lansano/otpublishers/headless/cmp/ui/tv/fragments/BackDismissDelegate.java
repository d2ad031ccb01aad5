/*
 * Makes a view act as a back control for accessibility services. It advertises a click action on
 * the node. When that click is performed, it hides the fragment's back view from accessibility and
 * dismisses the fragment. Other actions fall through to the platform delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class BackDismissDelegate extends View.AccessibilityDelegate {
    public final a0_2 fragment;

    public BackDismissDelegate(a0_2 fragment) {
        this.fragment = fragment;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // 16 is the click action; adding it lets a screen reader offer the host as activatable
        // even without a click listener.
        accessibilityNodeInfo.addAction(16);
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        a0_2 fragment = this.fragment;
        View backView = fragment.i;
        // The back view is removed from accessibility (2 = no) before the dismiss. If vlBack is
        // unset, kotlin.jvm.internal.Intrinsics.j runs, then a NullPointerException is thrown and nothing is dismissed.
        if (backView != null) {
            backView.setImportantForAccessibility(2);
            fragment.dismiss();
            return true;
        }
        // An unset back view throws UninitializedPropertyAccessException naming vlBack, so the
        // fragment stays open.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vlBack");
        throw null;
    }
}
