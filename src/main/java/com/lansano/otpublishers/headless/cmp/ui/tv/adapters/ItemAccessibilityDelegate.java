/*
 * Keeps the platform's default accessibility node info for a view but clears its collection-item
 * info, so accessibility services get no row or column position for it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCollectionItemInfo(null);
    }
}
