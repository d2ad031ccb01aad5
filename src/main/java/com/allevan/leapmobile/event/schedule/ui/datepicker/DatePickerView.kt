package com.allevan.leapmobile.event.schedule.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic.DynamicDatePicker
import datepicking.DatePicker
import datepicking.DateViewData
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The schedule's date picker: shows the event's days in the themed picker that fits their number
 * (one day: [OneDayDatePicker]; up to [FINITE_DAYS]: [FiniteDatePicker]; more: the scrolling
 * [DynamicDatePicker]), the selected day checked. Each day's button names it in two lines: the
 * daily layout by weekday and day of the month, the monthly one by month and day. A picked day is
 * reported to [onDateSelected].
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class DatePickerLayout(val topPattern: String, val bottomPattern: String) {
        DAILY("EEE", "d"),
        MONTHLY("MMM", "d"),
    }

    var onDateSelected: ((ZonedDateTime) -> Unit)? = null

    /** The picker shown now (this view's only child). */
    var picker: DatePicker? = null
        private set

    fun showDates(dates: List<ZonedDateTime>, layout: DatePickerLayout, selectedDate: ZonedDateTime) {
        val top = DateTimeFormatter.ofPattern(layout.topPattern)
        val bottom = DateTimeFormatter.ofPattern(layout.bottomPattern)
        val full = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        val data = dates.mapTo(ArrayList()) { DateViewData(it, it.format(top), it.format(bottom), it.format(full)) }
        val picker = pickerFor(dates.size)
        if (picker !== this.picker) {
            removeAllViews()
            addView(picker as View)
            this.picker = picker
        }
        picker.setDates(data, selectedDate)
    }

    private fun pickerFor(count: Int): DatePicker = when {
        count <= 1 -> picker as? OneDayDatePicker ?: OneDayDatePicker(context)
        count <= FINITE_DAYS -> picker as? FiniteDatePicker
            ?: FiniteDatePicker(context).also { it.setDateChangeListener { day -> onDateSelected?.invoke(day.date) } }
        else -> picker as? DynamicDatePicker
            ?: DynamicDatePicker(context, null).also { it.setDateChangeListener { day -> onDateSelected?.invoke(day.date) } }
    }

    private companion object {
        /** The finite picker's buttons. */
        const val FINITE_DAYS = 5
    }
}
