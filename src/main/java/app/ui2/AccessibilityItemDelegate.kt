/*
 * RecyclerView accessibility delegate that clears the collection info from the list node and the
 * collection item info from every item node, so neither is exposed to accessibility services.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

internal class AccessibilityItemDelegate(
    recyclerView: RecyclerView
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    override fun getItemDelegate(): androidx.core.view.AccessibilityDelegateCompat {
        // Each call builds a new provider wrapping this delegate, so every item node goes through
        // the override below.
        return AccessibilityItemDelegateProvider(this)
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Cleared after super, which fills it in; clearing it first would just be overwritten.
        info.setCollectionInfo(null)
    }

    class AccessibilityItemDelegateProvider(
        delegate: RecyclerViewAccessibilityDelegate
    ) : RecyclerViewAccessibilityDelegate.ItemDelegate(delegate) {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Same ordering as the list node: super sets the item info, then it is removed.
            info.setCollectionItemInfo(null)
        }
    }
}
