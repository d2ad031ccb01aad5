/*
 * Shows up to five date buttons, one per date, and checks the one whose date matches the
 * selection. setDates stores the list and hides every button. It then fills, shows, unchecks and
 * wires the leading buttons in order, and finally calls setSelectedDate to check the match. A tap
 * reports its date through the listener set by setDateChangeListener, so that listener must be set
 * before any button is tapped.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import bindings.ContainerBinding
import app.lorroren.setDebouncedClickListener
import colortheme.ColorTheme
import com.allevan.nbaallstar.R
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import androidx.viewbinding.ViewBindings
import java.time.ZonedDateTime

class FiniteDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DatePicker {
    private val binding: ContainerBinding

    /**
     * This is lateinit, so a tap before setDateChangeListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateChangeListener: DateChangeListener
    /**
     * Kept so that setSelectedDate can map each button position back to a date.
     */
    private var dates: List<DateViewData> = emptyList()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.date_picker_finite, this, false)
        addView(view)
        val layout = view as LinearLayout
        // All five date buttons must be present in the layout
        for (id in intArrayOf(R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5)) {
            if (ViewBindings.findChildViewById<DatePickerButton>(view, id) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
        binding = ContainerBinding(layout)
        // The root background uses the same primary color that goes into the buttons' card state
        // list.
        binding.root.setBackgroundColor(ColorTheme.current.datePickerButton.primaryColor())
    }

    override fun setDates(dates: ArrayList<DateViewData>, selectedDate: ZonedDateTime) {
        this.dates = dates
        // Only direct children of the root count, in layout order, which decides which date goes
        // to which button.
        val buttons = binding.root.children
            .filterIsInstance<DatePickerButton>()
            .toList()
        buttons.forEach { it.visibility = GONE }

        // Dates beyond the number of buttons are skipped. With seven dates, only the first five
        // appear.
        this.dates.forEachIndexed { index, dateViewData ->
            if (index < buttons.size) {
                val button = buttons[index]
                button.setDate(dateViewData)
                button.visibility = VISIBLE
                button.isChecked = false

                // Reports the date captured for this position and leaves the checked state to
                // setSelectedDate.
                button.setDebouncedClickListener(1000) {
                    dateChangeListener.changeDate(
                        dateViewData
                    )
                }
            }
        }

        setSelectedDate(selectedDate)
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        dateChangeListener = listener
    }

    override fun setSelectedDate(selectedDate: ZonedDateTime) {
        binding.root.children
            .filterIsInstance<DatePickerButton>()
            .forEachIndexed { index, datePickerButton ->
                datePickerButton.isChecked = this.dates.getOrNull(index)?.date == selectedDate
            }
    }
}
