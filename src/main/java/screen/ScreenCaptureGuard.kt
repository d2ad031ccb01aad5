/*
 * Turns FLAG_SECURE on or off for a fragment's activity window. From API 34 it also watches for
 * screenshots with a ScreenCaptureHandler, and from API 35 it reports recording state to a Boolean
 * lambda through IntToBooleanConsumer. Each callback is stored in a weak map keyed by fragment, so
 * allowScreenCapture can find and unregister the callbacks that blockScreenCapture added for the
 * same fragment.
 */
package screen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import java.util.WeakHashMap
import java.util.function.Consumer

internal object ScreenCaptureGuard {
    /**
     * NewApi is suppressed because the value type is an API 34 class. Both maps are only read or
     * written inside SDK checks.
     */
    @SuppressLint("NewApi")
    private val captureCallbacks = WeakHashMap<Fragment, Activity.ScreenCaptureCallback>()

    @SuppressLint("NewApi")
    private val recordingCallbacks = WeakHashMap<Fragment, Consumer<Int>>()

    @SuppressLint("NewApi")
    fun allowScreenCapture(fragment: ParameterizedFragment<*>) {
        // When the fragment has no activity, nothing is cleared, and any stored callbacks stay in
        // the maps.
        fragment.activity?.let { activity ->
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Removing the callback from the map before unregistering means a second allow
                // call finds nothing and does nothing.
                captureCallbacks.remove(fragment)?.let { callback ->
                    activity.unregisterScreenCaptureCallback(callback)
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                recordingCallbacks.remove(fragment)?.let { callback ->
                    activity.windowManager.removeScreenRecordingCallback(callback)
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun blockScreenCapture(
        fragment: ParameterizedFragment<*>,
        screenshotAlertConfig: ScreenshotAlertConfig,
        onRecordingChanged: (Boolean) -> Unit,
    ) {
        fragment.activity?.let { activity ->
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val captureCallback = ScreenCaptureHandler(
                    screenshotAlertConfig
                )
                // It is stored before registration so that allowScreenCapture can unregister the
                // same instance later.
                captureCallbacks[fragment] = captureCallback

                activity.registerScreenCaptureCallback(
                    activity.mainExecutor,
                    captureCallback
                )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val callback = IntToBooleanConsumer(onRecordingChanged)
                // addScreenRecordingCallback returns the current state as an Int, which goes
                // through the same consumer that turns it into the Boolean.
                recordingCallbacks[fragment] = callback

                // Report the current recording state right away
                callback.accept(
                    activity.windowManager.addScreenRecordingCallback(
                        activity.mainExecutor,
                        callback
                    )
                )
            }
        }
    }
}
