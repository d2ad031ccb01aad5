/*
 * Gives the date strip its RecyclerView behaviour: it takes the already-assigned linear layout
 * manager, drops the item animator, and pads both sides with the horizontal margin. clipToPadding
 * is off, so items stay drawn inside the padding. Its k0 override shifts a requested scroll target
 * by one item.
 */
package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allevan.nbaallstar.R
import scrolldecoration.ScrollOffsetDecoration

class ScrollableDatePicker(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val layoutManager: LinearLayoutManager
    var decoration: ScrollOffsetDecoration? = null

    init {
        // Read during construction, so a LinearLayoutManager must already be assigned by then;
        // otherwise the cast throws.
        layoutManager = getLayoutManager() as LinearLayoutManager

        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            layoutManager.e1(true)
        }

        setItemAnimator(null)
        resources.getDimension(R.dimen.horizontal_margin).toInt().also {
            val margins = it
            setPadding(margins, 0, margins, 0)
        }
        setClipToPadding(false)
    }

    // Scrolls one item past the target so that its neighbour stays in view.
    override fun k0(position: Int) {
        // Negative positions, such as the -1 from a failed date lookup, cause no scroll.
        if (position < 0) return
        // Example: with N0 returning 3 and O0 returning 8, position 5 does not scroll. Position 2
        // targets 1, and position 9 targets 10.
        val isScrollingBackwards = position <= layoutManager.N0()
        val isScrollingForward = layoutManager.O0() <= position
        if (isScrollingBackwards || isScrollingForward) {
            val scrollTo = if (isScrollingBackwards) position - 1
            else position + 1

            val min = 0
            // Backward targets are clamped to 0..position, so position 0 stays 0. Forward targets
            // are capped at the last adapter index, or at position when there is no adapter.
            val newPosition =
                if (isScrollingBackwards) scrollTo.coerceIn(min, position)
                else scrollTo.coerceIn(min, adapter?.itemCount?.minus(1) ?: position)
            super.k0(newPosition)
        }
    }

}
