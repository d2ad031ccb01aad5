package com.allevan.leapmobile.event.schedule.ui.datepicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The schedule's date picker: a scrolling row with a button for each of the event's days, the
 * selected day checked (bold). The daily layout names each day by weekday and day of the month,
 * the monthly one by month and day. A tap on a day reports it to [onDateSelected].
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    enum class DatePickerLayout(val pattern: String) {
        DAILY("EEE d"),
        MONTHLY("MMM d"),
    }

    var onDateSelected: ((ZonedDateTime) -> Unit)? = null

    private val row = LinearLayout(context).also { addView(it) }

    fun showDates(dates: List<ZonedDateTime>, layout: DatePickerLayout, selectedDate: ZonedDateTime) {
        row.removeAllViews()
        val formatter = DateTimeFormatter.ofPattern(layout.pattern)
        val padding = (12 * resources.displayMetrics.density).toInt()
        dates.forEach { date ->
            val button = TextView(context)
            button.text = date.format(formatter)
            button.gravity = Gravity.CENTER
            button.setPadding(padding, padding, padding, padding)
            button.isSelected = date == selectedDate
            button.setTypeface(null, if (button.isSelected) Typeface.BOLD else Typeface.NORMAL)
            button.setOnClickListener { onDateSelected?.invoke(date) }
            row.addView(button)
        }
    }
}
