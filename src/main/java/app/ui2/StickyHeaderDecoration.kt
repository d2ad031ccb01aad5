package app.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the nearest sticky item above the first visible child, pinned under the top padding, and
 * pushes it up when the next sticky item reaches it.
 */
class StickyHeaderDecoration(
    view: RecyclerView,
    val isSticky: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position and holder of the drawn header. Null until a header is first built, and
     * again while no sticky item lies at or above the first visible one.
     */
    var cachedHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        view.adapter?.registerAdapterDataObserver(ClearingAdapterObserver(this))
        view.addOnLayoutChangeListener(StickyLayoutChangeListener(this))
        view.addOnItemTouchListener(StickyHeaderTouchListener(this))
    }

    override fun onDrawOver(c: Canvas, view: RecyclerView, state: RecyclerView.State) {
        // An empty list draws no header.
        val firstVisible = view.getChildAt(0) ?: return
        val itemPosition = view.getChildAdapterPosition(firstVisible)
        if (itemPosition == RecyclerView.NO_POSITION) return

        // Nearest sticky position at or above the first visible item; its view is cached until it changes.
        val header = view.adapter?.let { adapter ->
            (itemPosition downTo 0)
                .firstOrNull { isSticky(it) }
                .let { it ?: -1 }
                .takeIf { it != -1 }
                ?.let { stickyIndex ->
                    val viewType = adapter.getItemViewType(stickyIndex)
                    // Reuse needs both the same position and the same view type. A type change at
                    // the same index builds a new holder.
                    if (cachedHeader?.first == stickyIndex
                        && cachedHeader?.second?.itemViewType == viewType
                    ) {
                        cachedHeader?.second?.itemView
                    } else {
                        // This holder is never attached to the list, so it is bound, measured and
                        // laid out here. Without that its size stays zero and nothing is drawn.
                        adapter.createViewHolder(view, viewType).also { header ->
                            adapter.onBindViewHolder(header, stickyIndex)
                            val childView = header.itemView
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
                            // The width is exactly the list width less padding. The height is
                            // unspecified, so the header keeps its natural height.
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.UNSPECIFIED)
                            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                                widthSpec,
                                view.paddingLeft + view.paddingRight,
                                childView.layoutParams.width
                            )
                            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                                heightSpec,
                                view.paddingTop + view.paddingBottom,
                                childView.layoutParams.height
                            )
                            childView.measure(childWidthSpec, childHeightSpec)
                            // Laid out at the origin; the canvas translation places it.
                            childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
                            cachedHeader = Pair(stickyIndex, header)
                        }.itemView
                    }
                }
        } ?: run {
            // No header is drawn, so none is kept for the touch listener to guard.
            cachedHeader = null
            return
        }

        // Child that lies under the bottom edge of the header.
        val contactPoint = header.bottom + view.paddingTop
        // This is the child spanning contactPoint (top <= point < bottom). For example, a 48 px
        // header with 8 px top padding gives 56. If no child spans it, nothing is drawn.
        val viewUnder = (0 until view.childCount).firstNotNullOfOrNull { index ->
            view.getChildAt(index).takeIf { child ->
                val bounds = Rect()
                view.getDecoratedBoundsWithMargins(child, bounds)
                bounds.bottom > contactPoint && bounds.top <= contactPoint
            }
        } ?: return

        if (isSticky(view.getChildAdapterPosition(viewUnder))) {
            // The next sticky item pushes the current header up.
            val top = view.paddingTop
            c.save()
            c.clipRect(0, top, c.width, top + header.height)
            // The offset is viewUnder.top minus header.height. For example, 30 - 48 = -18, so the
            // clipped header slides up as the next sticky item rises.
            c.translate(0f, (viewUnder.top - header.height).toFloat())
            header.draw(c)
            c.restore()
        } else {
            val top = view.paddingTop
            c.save()
            c.translate(0f, top.toFloat())
            header.draw(c)
            c.restore()
        }
    }
}
