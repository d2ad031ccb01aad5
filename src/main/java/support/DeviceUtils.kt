package support

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper

/** What the consent SDK's TV screens need to know of the device they run on. */
object DeviceUtils {
    /** The TV's maker and model ("Amazon AFTMM"), or null when the device is no TV. */
    @JvmStatic
    fun getTvDeviceInfo(context: Context): String? {
        if (!DeviceHelper.isTelevision(context)) return null
        return Build.MANUFACTURER + " " + Build.MODEL
    }

    /** True while a screen reader runs: focus leaving a detail pane is sent to its redirector. */
    @JvmStatic
    fun shouldRedirectFocus(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true

    /** True where the end of a long description can only be read with a focusable spacer below it (screen reader on). */
    @JvmStatic
    fun requiresFocusSpacer(context: Context): Boolean = shouldRedirectFocus(context)

    /** True on Amazon TVs, which scroll a focused description only when a spacer follows it. */
    @JvmStatic
    fun requiresScrollSpacer(context: Context): Boolean =
        getTvDeviceInfo(context) != null && Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
}
