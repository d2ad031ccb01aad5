package keyboard

import android.view.ViewTreeObserver

/**
 * Keeps what a screen needs to follow the on-screen keyboard: the layout listener it added to the
 * window (so it can remove that same one) and whether the keyboard was last seen shown.
 */
class ImeVisibilityMonitor {
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var imeVisible: Boolean = false

    /** Told when the keyboard comes up ([onAccept]) and when it goes away ([onDismiss]). */
    interface ActionCallbacks {
        fun onAccept()
        fun onDismiss()
    }
}
