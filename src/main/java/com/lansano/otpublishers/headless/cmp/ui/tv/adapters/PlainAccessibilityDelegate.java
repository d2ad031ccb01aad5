package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the superclass node setup and clears the collection item info. Unlike HeadingAccessibilityDelegate, the
 * host is not marked as a heading.
 */
public final class PlainAccessibilityDelegate extends AccessibilityDelegateCompat {

    public PlainAccessibilityDelegate() {
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfo);
        accessibilityInfo.setCollectionItemInfo(null);
    }
}
