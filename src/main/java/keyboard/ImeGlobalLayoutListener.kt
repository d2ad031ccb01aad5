package keyboard

import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * On each layout of [window], reads whether the keyboard is shown and tells [callbacks] only when
 * that changed since the last layout ([monitor] keeps the last value).
 */
class ImeGlobalLayoutListener(
    private val window: Window,
    private val monitor: ImeVisibilityMonitor,
    private val callbacks: ImeVisibilityMonitor.ActionCallbacks,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val visible = ViewCompat.getRootWindowInsets(window.decorView)
            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (visible == monitor.imeVisible) return
        monitor.imeVisible = visible
        if (visible) callbacks.onAccept() else callbacks.onDismiss()
    }
}
