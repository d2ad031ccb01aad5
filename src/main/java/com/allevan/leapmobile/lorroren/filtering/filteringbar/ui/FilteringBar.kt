package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import filtering.FilteringBarData

/**
 * The filter bar above a filterable list: one button per filter, in the filters' order, showing
 * the filter's name with an arrow (its options open in a dialog). A filter with a checked option is
 * selected (bold). The list's view model builds the state again whenever the filters change.
 */
class FilteringBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val buttons = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(buttons)
    }

    fun setState(state: FilteringBarData) {
        buttons.removeAllViews()
        state.filters.sortedBy { it.index }.forEach { filter ->
            buttons.addView(AppCompatButton(context).apply {
                text = "${filter.name} \u25BE"
                isAllCaps = false
                contentDescription = filter.accessibilityLabel
                isSelected = filter.isSelected
                setTypeface(null, if (filter.isSelected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { filter.onTap() }
            })
        }
    }
}
