package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import filtering.FilteringBarData
import kotlinx.coroutines.CoroutineScope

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

    /** The older list's favourites toggle, after the filters; empty when the list has none. */
    private val favoritesSlot = LinearLayout(context)

    /** Whether the older list screen has set the bar up (colours, favourites toggle). */
    var isSetUp: Boolean = false
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(buttons)
        buttons.addView(favoritesSlot)
    }

    /**
     * Marks the bar set up by the older list screen (which colours its borders itself); the bar's
     * buttons keep their own look.
     */
    fun setUp(colors: FilteringBarTheme, style: FilterBarStyles, compact: Boolean, scope: CoroutineScope) {
        isSetUp = true
    }

    /**
     * The favourites toggle: [unselected] while the whole list shows, [selected] while only the
     * favourites show; a tap switches the mode and tells [onModeChanged].
     */
    fun setFavoritesFilter(
        unselected: FilteringBarCell.Content.Button,
        selected: FilteringBarCell.Content.Button,
        onModeChanged: (FilteringHandler.Mode) -> Unit,
        isSelected: Boolean,
    ) {
        favoritesSlot.removeAllViews()
        favoritesSlot.addView(AppCompatButton(context).apply {
            isAllCaps = false
            fun show(on: Boolean) {
                val content = if (on) selected else unselected
                this.isSelected = on
                text = content.label ?: content.icon
                contentDescription = content.contentDescription
            }
            show(isSelected)
            setOnClickListener {
                show(!this.isSelected)
                onModeChanged(if (this.isSelected) FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT)
            }
        })
    }

    /** The older list screen's name of [setState]. */
    fun setFilters(state: FilteringBarData) = setState(state)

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
        buttons.addView(favoritesSlot)
    }
}
