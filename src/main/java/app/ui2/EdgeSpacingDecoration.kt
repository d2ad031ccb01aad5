/*
 * Sets item spacing from per-position rects that subclasses supply, and mirrors the horizontal
 * values in right-to-left layouts. Only the first item gets a top offset. Every other gap is
 * carried by the bottom of the item above it, so no gap is counted twice.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

abstract class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {

    abstract fun getItemRect(
        pView: RecyclerView,
        pParent: RecyclerView.Adapter<*>,
        position: Int
    ): Rect?

    abstract fun getNextItemRect(
        pView: RecyclerView,
        pParent: RecyclerView.Adapter<*>,
        position: Int
    ): Rect?

    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val isRTL = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val adapter = parent.adapter

        // With no adapter, or a null rect for the item, outRect is left as it came.
        if (adapter != null) {
            val position = parent.getChildAdapterPosition(view)
            val rect = getItemRect(parent, adapter, position)

            if (rect != null) {
                // Set left and right
                outRect.right = if (isRTL) rect.left else rect.right
                // In RTL, a rect with left 4 and right 12 becomes outRect right 4 and left 12.
                outRect.left = if (isRTL) rect.right else rect.left

                // Only top first item
                if (position ==0) {
                    outRect.top = rect.top
                }

                // Only bottom last item
                val bottom = rect.bottom
                if (position == adapter.itemCount - 1) {
                    outRect.bottom = bottom
                } else if (position < adapter.itemCount - 1) {
                    // Use largest bottom of two separators
                    val nextRect = getNextItemRect(parent, adapter, position + 1)
                    // For example, a bottom of 8 and a next top of 16 give 16. A null next rect
                    // counts as 0.
                    outRect.bottom = max(nextRect?.top ?: 0, bottom)
                }
            }
        }
    }
}
