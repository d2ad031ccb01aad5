package app.ui2

import android.view.View

/**
 * Drops the cached header of [holder] when the list's size changes, so the next draw binds and
 * measures it again at the new width.
 */
class StickyLayoutChangeListener(private val holder: StickyHeaderDecoration) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            holder.cachedHeader = null
        }
    }
}
