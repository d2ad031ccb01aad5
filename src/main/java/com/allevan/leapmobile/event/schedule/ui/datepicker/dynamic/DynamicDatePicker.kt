/*
 * Shows a horizontal row of date buttons inside a frame and implements DatePicker by marking one
 * date as selected and bringing it into view. setDates stores a callback in the adapter that calls
 * scrollToDate with the chosen date, then submits the list. scrollToDate moves the adapter's
 * selected index and redraws the old and new items. After a short delay it rebuilds the spacing
 * decoration from the measured width and scrolls. The date change listener is forwarded through
 * the adapter's change callback.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.allevan.nbaallstar.R
import dateadapter.DatePickerAdapter
import dateadapter.DatePickerDiffCallback
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import app.ui2.SpacingDecoration
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.truncate
import colortheme.ColorTheme

class DynamicDatePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DatePicker {

    val picker: ScrollableDatePicker
    val adapter: DatePickerAdapter

    init {
        inflate(context, R.layout.date_picker_dynamic, this)
        // Fails at construction with the resource name if the inflated layout lacks the scrolling
        // picker view.
        picker = findViewById<ScrollableDatePicker>(R.id.scrolling_datepicker_rv)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.scrolling_datepicker_rv))
            )
        adapter = DatePickerAdapter(DatePickerDiffCallback())
        setBackgroundColor(ColorTheme.current.datePickerButton.primaryColor())
        with(picker) {
            adapter = this@DynamicDatePicker.adapter
        }
    }

    override fun setSelectedDate(selectedDate: ZonedDateTime) = scrollToDate(selectedDate)

    fun scrollToDate(selectedDate: ZonedDateTime) {
        // indexOfFirst gives -1 when no listed date equals selectedDate exactly, and ZonedDateTime
        // equality also compares the zone. That -1 then becomes selectedIndex and the scroll
        // target.
        val position =
            adapter.differ.currentList.indexOfFirst { it.date == selectedDate }

        // The previously selected item is redrawn before the index moves so that its selected look
        // is cleared.
        adapter.notifyItemChanged(adapter.selectedIndex)
        adapter.selectedIndex = position
        adapter.notifyItemChanged(position)

        // The delay lets the view get a measured width first. With a width of 0 the available
        // width is negative, so the count is forced to four and the spacing to zero.
        picker.postDelayed({
            // Spacing that spreads the visible buttons evenly; none when fewer than four fit
            val buttonWidth = picker.resources.getDimension(R.dimen.datepickerbutton_width).toDouble()
            // Example: width 1000, button 100 and paddingStart 20 give 1000 - 67 - 20 = 913
            // available and 9 visible buttons. The spacing is |913 - 900| / 9 ≈ 1.44, which toInt
            // turns into 1.
            val availableWidth = picker.width - 0.67 * buttonWidth - picker.paddingStart
            var visibleCount = truncate(availableWidth / buttonWidth)
            val tooNarrow: Boolean
            if (visibleCount < 4.0) {
                tooNarrow = true
                visibleCount = 4.0
            } else {
                tooNarrow = false
            }
            val spacing: Number =
                if (tooNarrow) 0 else abs(availableWidth - buttonWidth * visibleCount) / visibleCount
            // Removes the decoration from the previous call so that spacings don't stack on each
            // other.
            picker.spacingDecoration?.let { picker.removeItemDecoration(it) }
            val decoration = SpacingDecoration(spacing.toInt())
            picker.addItemDecoration(decoration)
            picker.spacingDecoration = decoration
            picker.scrollToPosition(position)
        }, 100L)
    }

    override fun setDates(list: ArrayList<DateViewData>, selectedDate: ZonedDateTime) {
        // The callback is stored before submitDates so that it is already in place when the
        // adapter handles the new list.
        adapter.pendingCallback = {
            scrollToDate(selectedDate)
        }
        adapter.submitDates(list)
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        adapter.changeCallback = { listener.changeDate(it) }
    }
}
