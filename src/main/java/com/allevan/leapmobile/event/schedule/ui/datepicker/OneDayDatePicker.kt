/*
 * Shows a single date as one themed text line instead of a row of choices. Its colors and text
 * style come from the themes at construction. The zone used for formatting comes from the
 * TimeZoneSource resolved at that time. setDates writes the first date in full format. Selection
 * and the change listener are accepted but do nothing, so this picker never reports a date change.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import bindings.DatePickerOneDayBinding
import app.navigation2.ColorResolver.resolveColor
import colortheme.ColorTheme
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.nbaallstar.R
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import formatting.DateFormatting
import injection.currentScope
import app.resolution.resolve
import textstyling.applyTextStyle
import texttheme.TextTheme
import app.timezone.TimeZoneSource
import androidx.viewbinding.ViewBindings
import java.time.ZonedDateTime
import java.time.format.FormatStyle

class OneDayDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DatePicker {
    private val binding: DatePickerOneDayBinding
    /**
     * Asked for the zone id on every setDates call, so the text uses whatever zone it returns at
     * that call.
     */
    private val viewModel: TimeZoneSource

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.date_one_day, this, false)
        addView(view)
        val singleDateTv = ViewBindings.findChildViewById<TextView>(view, R.id.singleDateTv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.singleDateTv)
            )
        val layout = view as FrameLayout
        binding = DatePickerOneDayBinding(layout, singleDateTv)

        // Throws if no TimeZoneSource is registered.
        viewModel = currentScope().resolve<TimeZoneSource>()

        ColorTheme.current.oneDayDatePicker.apply {
            // Background and label colors are resolved from the theme's keys, each with a
            // default-scheme fallback.
            layout.setBackgroundColor(
                resolveColor(currentScope(), keysFor("background"), ColorScope.defaultColors().content.background)
            )
            singleDateTv.setTextColor(
                resolveColor(currentScope(), keysFor("label"), ColorScope.defaultColors().text.normal)
            )
        }

        // The label style is resolved with titleS as the size passed in.
        singleDateTv.applyTextStyle(
            TextTheme.current.schedule.oneDayDatePicker.resolveStyle("label", TextStyleSizes.titleS)
        )
    }

    override fun setDates(dates: ArrayList<DateViewData>, selectedDate: ZonedDateTime) {
        // Only dates[0] is shown. An empty list leaves the previous text in place.
        if (dates.isNotEmpty())
            binding.singleDateTv.text = DateFormatting
                .format(dates[0].date, FormatStyle.FULL, null, viewModel.getZoneId())
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        // Intentionally empty
    }

    override fun setSelectedDate(selectedDate: ZonedDateTime) {
        // Intentionally empty
    }
}
