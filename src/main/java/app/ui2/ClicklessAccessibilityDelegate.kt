package app.ui2

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Strips the click action and clickable flag from the node before default initialization runs.
 */
internal class ClicklessAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        info.isClickable = false
        super.onInitializeAccessibilityNodeInfo(host, info)
    }
}
