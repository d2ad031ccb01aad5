/*
 * Shows the fragment's date picker with the given dates, layout and selected date when there are
 * dates, and hides it otherwise.
 */
package app.lambda2

import android.view.View
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerView
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.event.schedule.viewmodel.ViewState.DatePickerState

class DatePickerStateHandler(private val fragment: ScheduleListFragment) {

    fun handle(datePickerState: DatePickerState?): Unit = with(fragment) {
        // A null state and a state with an empty date list are handled alike, because
        // nonEmptyState becomes null in both cases.
        val nonEmptyState =
            datePickerState?.takeIf { it.dates.isNotEmpty() }

        if (nonEmptyState != null) {
            binding().datePicker.showDates(
                nonEmptyState.dates,
                when (nonEmptyState.displayMode) {
                    // Only DAILY maps to the daily layout; every other display mode falls back to
                    // the monthly one.
                    DisplayMode.DAILY -> DatePickerView.DatePickerLayout.DAILY
                    else -> DatePickerView.DatePickerLayout.MONTHLY
                },
                nonEmptyState.selectedDate
            )

            binding().datePicker.visibility = View.VISIBLE
        } else {

            // GONE removes the picker from layout, unlike the INVISIBLE used by the other
            // handlers.
            binding().datePicker.visibility = View.GONE
        }
    }
}
