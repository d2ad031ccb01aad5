/*
 * Builds accessibility node info for a view through the superclass setup, then removes any
 * collection item info from the node.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultAccessibilityDelegate extends AccessibilityDelegateCompat {

    public DefaultAccessibilityDelegate() {
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfo);
        // This runs after super so that collection item info set during the default setup is
        // dropped, and the node carries no row or column position.
        accessibilityInfo.setCollectionItemInfo(null);
    }
}
