/*
 * A date strip with five fixed DatePickerButton slots. setDates fills the first slots from a
 * DateItem list, hides the rest, wires each shown button to report its date to the listener, and
 * then marks the selected date. selectDate matches buttons to the stored dates by position, so it
 * only finds a match after setDates has run. The listener can be assigned directly or through
 * setDateChangeListener.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bindingviews.findChildViewById
import colortheme.ColorTheme
import com.allevan.nbaallstar.R
import datepickerbinding.DatePickerFiniteBinding
import datepicking.DateChangeListener
import datepicking.DateItem
import datepicking.DatePickerView
import viewchildren.ViewGroupChildren
import viewclicks.clicks
import java.time.ZonedDateTime

class FiniteDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DatePickerView {

    var listener: DateChangeListener? = null

    private val binding: DatePickerFiniteBinding

    /**
     * Holds the last list passed to setDates. The button at index i pairs with dates[i].
     */
    private var dates: List<DateItem> = emptyList()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.date_picker_finite, this, false)
        addView(view)
        val id1 = R.id.radio_1
        val id2 = R.id.radio_2
        val id3 = R.id.radio_3
        val id4 = R.id.radio_4
        val id5 = R.id.radio_5
        // Checks that all five slot IDs are present before the binding is built. Any missing one
        // throws an exception naming its resource.
        intArrayOf(id1, id2, id3, id4, id5).forEach { viewId ->
            val viewInBinding = findChildViewById<DatePickerButton>(viewId, view)
            if (viewInBinding == null) {
                val missingId = view.resources.getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
        binding = DatePickerFiniteBinding(view as LinearLayout)

        val background = ColorTheme.current.datePicker
        view.setBackgroundColor(background.backgroundColor())
    }

    override fun selectDate(selectedDate: ZonedDateTime) {
        // Example: with three dates, buttons 0 to 2 are checked only if their date equals
        // selectedDate under ZonedDateTime equality, so the zone counts too. Buttons 3 and 4 get
        // null from getOrNull and are unchecked.
        ViewGroupChildren(binding.root).filter { it is DatePickerButton }.toList().forEachIndexed { index, childView ->
            val date = dates.getOrNull(index)?.date
            val isSelectedDate = date == selectedDate
            (childView as DatePickerButton).setChecked(isSelectedDate)
        }
    }

    override fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime) {
        this.dates = dates

        ViewGroupChildren(binding.root).filter { it is DatePickerButton }.toList().forEach { (it as DatePickerButton).setVisibility(View.GONE) } // Hide irrelevant buttons

        // Each date takes the button at its index. With seven dates, the sixth and seventh have no
        // button and are not shown.
        this.dates.forEachIndexed { index, date ->
            ViewGroupChildren(binding.root).filter { it is DatePickerButton }.toList().let {
                if (index < it.size) { // in case biding contains less buttons than dates
                    val button = it[index] as DatePickerButton
                    button.setDate(date)
                    button.setVisibility(View.VISIBLE)
                    button.setChecked(false)
                    // This handler only notifies the listener with the button's date; it does not
                    // check the button itself.
                    button.clicks(1000) {
                        listener?.onDateChanged(date)
                    }
                }
            }
        }

        // Runs after every shown button has been reset to unchecked, so only buttons whose date
        // matches end up checked.
        selectDate(selectedDate)
    }

    fun setDateChangeListener(listener: DateChangeListener) {
        this.listener = listener
    }
}
