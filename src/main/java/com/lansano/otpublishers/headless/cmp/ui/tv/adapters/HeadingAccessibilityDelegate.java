package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accessibility delegate that keeps the superclass node setup, clears the collection item info, and reports the
 * host view to screen readers as a heading.
 */
public final class HeadingAccessibilityDelegate extends AccessibilityDelegateCompat {

    public HeadingAccessibilityDelegate() {
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfo);
        accessibilityInfo.setCollectionItemInfo(null);
        accessibilityInfo.setHeading(true);
    }
}
