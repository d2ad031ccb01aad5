/*
 * Zeroes the top and bottom offsets and, in RTL, places the gap on the right. With spacing 12,
 * item 1 gets left 12 in LTR while item 0 gets nothing.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [spacing] on the start side of every item in a RecyclerView but the first.
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val isRTL = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRTL) {
            outRect.top = 0
            outRect.bottom = 0
            // The position comes from the adapter, not the child index, so only the true first
            // item stays flush.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.right = spacing
            }
        } else {
            outRect.top = 0
            outRect.bottom = 0
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = spacing
            }
        }
    }
}
