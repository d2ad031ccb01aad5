/*
 * Shows a horizontally scrolling strip of dates through a ScrollableDatePicker fed by a diffing
 * DatePickerAdapter. setDates hands the adapter a selection callback that holds this view and the
 * selected date, then submits the list. setDateChangeListener routes adapter changes through a
 * forwarder that also holds this view. onDateSelected moves the adapter's highlighted index, then
 * after a delay recomputes item spacing from the picker's width, swaps the spacing decoration and
 * scrolls toward the selection.
 */
package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import colorsystem.ColorSystem
import com.allevan.nbaallstar.R
import datecallback.DateSelectCallback
import datepickeradapter.DateChangeForwarder
import datepickeradapter.DateItemDiffCallback
import datepickeradapter.DatePickerAdapter
import datepickerview.DateChangeListener
import datepickerview.DateItem
import datepickerview.DatePickerView
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.truncate
import scrolldecoration.ScrollOffsetDecoration
import viewlookup.findChildView

class DynamicDatePicker(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), DatePickerView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val picker: ScrollableDatePicker
    private val adapter: DatePickerAdapter

    init {
        // With a non-null root the layout is attached to this frame, which is why the lookup below
        // searches from this.
        LayoutInflater.from(context).inflate(R.layout.date_picker_dynamic, this)
        val scrollingPicker = findChildView(R.id.scrolling_datepicker_rv, this) as ScrollableDatePicker?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.scrolling_datepicker_rv)
            )
        adapter = DatePickerAdapter(DateItemDiffCallback())
        picker = scrollingPicker

        setBackgroundColor(ColorSystem.current.palette.background())
        picker.setAdapter(adapter)
    }

    override fun onDateSelected(selectedDate: ZonedDateTime) {
        // Dates are matched by exact ZonedDateTime equality. When nothing matches, indexOfFirst
        // gives -1, and the later k0 call ignores negative positions.
        val position = adapter.currentList.indexOfFirst { it.date == selectedDate }

        // The old index is notified before it is overwritten, so both the previously and newly
        // selected rows are redrawn.
        adapter.notifyItemChanged(adapter.selectedIndex)
        adapter.selectedIndex = position
        adapter.notifyItemChanged(position)

        // Posted on the picker with a 100 ms delay, so picker.width is read at that later time
        // rather than during this call.
        picker.postDelayed({
            // Spreads the width left over by the visible buttons between them, assuming at least four buttons.
            val buttonWidth = picker.resources.getDimension(R.dimen.datepickerbutton_width).toDouble()
            // Worked example: buttons 100 px, picker 1000 px, start padding 40 px gives 893 px
            // available and 8 buttons. The leftover 93 px split 8 ways is spacing 11 after toInt.
            // A 400 px picker gives 2 buttons, which is raised to 4 with spacing 0.
            val availableWidth = picker.width - 0.67 * buttonWidth - picker.paddingStart
            var visibleButtons = truncate(availableWidth / buttonWidth)
            val isBelowMinimum = visibleButtons < 4.0
            if (isBelowMinimum) {
                visibleButtons = 4.0
            }
            val buttonsWidth = buttonWidth * visibleButtons
            // Typed as Number because one branch yields an Int and the other a Double; toInt below
            // truncates the fraction.
            val spacing: Number =
                if (isBelowMinimum) 0
                else abs(availableWidth - buttonsWidth) / visibleButtons

            // The decoration recorded on the picker is passed to g0 before the new one is passed
            // to i and recorded, so the next call finds the latest one.
            val previousDecoration = picker.decoration
            if (previousDecoration != null) {
                picker.g0(previousDecoration)
            }
            val decoration = ScrollOffsetDecoration(spacing.toInt())
            picker.i(decoration)
            picker.decoration = decoration
            picker.k0(position)
        }, 100L)
    }

    override fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime) {
        // The callback is replaced before submitList, so it carries this call's selectedDate.
        adapter.selectCallback = DateSelectCallback(2, this, selectedDate)
        adapter.submitList(dates)
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        adapter.listener = DateChangeForwarder(listener, this)
    }

    class ScrollRunnable(
        private val datePicker: DynamicDatePicker,
        private val position: Int
    ) : Runnable {

        override fun run() {
            datePicker.picker.k0(position)
        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
