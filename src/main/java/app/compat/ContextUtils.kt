package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper

/**
 * The consent TV screens' accessibility helper: a screen holds one ([kind] names the screen, 2 the
 * banner) while it is shown; the static members tell whether a screen reader is on and speak to it.
 */
class ContextUtils(@JvmField val kind: Int) {
    companion object {
        /** The accessibility manager while a screen reader (touch exploration) is on, else null. */
        @JvmStatic
        fun getAccessibilityManager(context: Context): AccessibilityManager? {
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return null
            return if (manager.isEnabled && manager.isTouchExplorationEnabled) manager else null
        }

        /** True while a screen reader is on. */
        @JvmStatic
        fun isScreenReaderOn(context: Context?): Boolean = context != null && getAccessibilityManager(context) != null

        /** A list's rows change size while a screen reader is on (they grow to fit the spoken focus). */
        @JvmStatic
        fun isListSizeDynamic(context: Context?): Boolean = isScreenReaderOn(context)

        @JvmStatic
        fun isTelevision(context: Context): Boolean = DeviceHelper.isTelevision(context)

        @JvmStatic
        fun isTouchscreenDevice(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)

        /** Speaks [text] through the screen reader, when one is on. */
        @JvmStatic
        fun announce(context: Context, text: String?) {
            val manager = getAccessibilityManager(context) ?: return
            if (text.isNullOrEmpty()) return
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(text)
            manager.sendAccessibilityEvent(event)
        }
    }
}
