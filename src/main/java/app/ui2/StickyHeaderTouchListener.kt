/*
 * Claims touch-down gestures that land at or above the bottom of the cached header's item view, so
 * rows beneath never get them.
 */
package app.ui2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderTouchListener(private val stickyState: StickyHeaderDecoration) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val touchY = motionEvent.y
            val pair = stickyState.cachedHeader
            // With no cached header, only touches at y 0 or less are claimed.
            val itemViewBottom = pair?.second?.itemView?.bottom ?: 0
            return touchY <= itemViewBottom
        }
        return false
    }
}
