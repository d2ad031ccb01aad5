package app.ui2

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Strips the click action and clickable flag from the node after default initialization has added them.
 */
internal class ClicklessAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        info.isClickable = false
    }
}
