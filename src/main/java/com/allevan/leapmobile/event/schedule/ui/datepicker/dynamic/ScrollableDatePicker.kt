/*
 * RecyclerView holding the date buttons. It expects a LinearLayoutManager to be assigned already
 * when init runs, reverses it for right-to-left layouts and lets content scroll under its
 * horizontal padding. scrollToPosition leaves the list alone when the target is strictly inside
 * the visible range. Otherwise it aims one item past the target so that a neighbour shows too.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allevan.nbaallstar.R
import app.ui2.SpacingDecoration

class ScrollableDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val linearLayoutManager: LinearLayoutManager
    var spacingDecoration: SpacingDecoration? = null

    init {
        linearLayoutManager = layoutManager as LinearLayoutManager
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            linearLayoutManager.reverseLayout = true
        }
        // Without an item animator, notifyItemChanged redraws the selection with no change
        // animation.
        itemAnimator = null
        val pad = resources.getDimension(R.dimen.horizontal_margin).toInt()
        setPadding(pad, 0, pad, 0)
        clipToPadding = false
    }

    override fun scrollToPosition(position: Int) {
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        // The first and last visible items may be partly clipped, so they still cause a scroll.
        // For example, with items 2..6 visible, target 4 returns early.
        if (position > first && position < last) {
            return
        }
        // With first visible 2, target 2 scrolls to 1 and target 0 clamps to 0. With last visible
        // 6, target 7 scrolls to 8, capped at itemCount - 1.
        val scrollTo = if (position <= first) {
            MathUtils.clamp(position - 1, 0, position)
        } else {
            MathUtils.clamp(position + 1, 0, adapter?.let { it.itemCount - 1 } ?: position)
        }

        super.scrollToPosition(scrollTo)
    }
}
