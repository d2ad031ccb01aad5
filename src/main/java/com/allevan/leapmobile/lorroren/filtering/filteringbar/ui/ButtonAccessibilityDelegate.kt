/*
 * Accessibility delegate that reports its host view's class name as android.widget.Button.
 */
package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat as AccessibilityDelegate

internal class ButtonAccessibilityDelegate : AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: NodeInfo) {
        // The default node info is filled in first, so only the class name is replaced and the
        // host's other details stay as they are.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Announce the cell as a button to accessibility services
        info.className = "android.widget.Button"
    }
}
