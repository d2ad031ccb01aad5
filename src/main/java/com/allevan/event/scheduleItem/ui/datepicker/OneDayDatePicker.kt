/*
 * Shows one date as a themed text label in a frame, fulfilling the date-picker view contract for a
 * one-day schedule. The constructor inflates the layout and binds its required text view. It then
 * resolves a presenter from the service container and colours and styles the label from the
 * current colour and text-style systems. setDates later writes the first supplied date into the
 * label, formatted with the presenter's options.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import colorresolver.resolveColor
import colorsystem.ColorSystem
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.nbaallstar.R
import databinding.OneDayDatePickerBinding
import dateformat.formatDate
import datepickerview.DateChangeListener
import datepickerview.DateItem
import datepickerview.DatePickerView
import datepresenter.DatePickerPresenter
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import qualifiers.RootQualifier
import bridge.CoroutineBridge.unwrap
import resolutionparams.ResolutionParameters
import servicelocator.serviceContainer
import services.ServiceResolver
import textstylesystem.TextStyleSystem
import textstyling.applyTextStyle
import viewlookup.findChildView

class OneDayDatePicker(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), DatePickerView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: OneDayDatePickerBinding
    private val presenter: DatePickerPresenter

    init {
        // Inflated without attaching, then added by hand, so the returned view is the layout root
        // itself; the FrameLayout cast below depends on that root type and throws if it differs.
        val view = LayoutInflater.from(context).inflate(R.layout.date_one_day, this, false)
        addView(view)
        // A null lookup is turned into an exception that names the missing resource ID, so
        // construction fails instead of leaving the binding without its label.
        val singleDateTv = findChildView(R.id.singleDateTv, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.singleDateTv)
            )
        val layout = view as FrameLayout
        binding = OneDayDatePickerBinding(layout, singleDateTv)

        val container = serviceContainer()
        val parameters = arrayOf<Any?>()
        // Resolved once per view with an empty parameter array under RootQualifier; the resolved
        // value passes through unwrap before the cast.
        presenter = unwrap(
            (container as ServiceResolver).resolve(
                DatePickerPresenter::class,
                RootQualifier,
                ResolutionParameters(*parameters)
            )
        ) as DatePickerPresenter

        val colorSystem = ColorSystem.current
        val backgroundColors = colorSystem.colors
        // The "background" entry of the current colour system is resolved against the theme
        // defaults' fallback background, so the root gets a colour even when the lookup has none.
        layout.setBackgroundColor(
            resolveColor(
                serviceContainer(),
                backgroundColors.lookup("background"),
                ThemeColors.defaults().fallback.background
            )
        )
        val labelColors = colorSystem.colors
        binding.singleDateTv.setTextColor(
            resolveColor(
                serviceContainer(),
                labelColors.lookup("label"),
                ThemeColors.defaults().fallback.label
            )
        )
        // The "label" text style is read from the current text-style subsystem, with the titleS
        // preset given alongside the key.
        val textStyles = TextStyleSystem.current.config.subsystem
        binding.singleDateTv.applyTextStyle(
            textStyles.style("label", TextStyleSpec.Preset.titleS)
        )
    }

    override fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime) {
        when {
            // An empty list leaves the label text unchanged. Otherwise only index 0 is shown, so
            // for three dates the second and third, and selectedDate, are ignored.
            dates.isNotEmpty() -> {
                val date = dates[0].date
                binding.singleDateTv.text =
                    formatDate(date, FormatStyle.FULL, null, presenter.formatOptions())
            }
        }
    }

    override fun onDateSelected(selectedDate: ZonedDateTime) { }

    fun setDateChangeListener(listener: DateChangeListener) { }

}
