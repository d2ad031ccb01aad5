/*
 * Forwards each state from the view model's itemsFlow to a new DatePickerStateHandler for the
 * fragment.
 */
package app.lambda2

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import kotlinx.coroutines.flow.collectLatest

class DatePickerCollector(private val fragment: ScheduleListFragment) {

    suspend fun collect() {
        fragment.viewModel().itemsFlow.collectLatest { datePickerState ->
            with(fragment) { DatePickerStateHandler(fragment).handle(datePickerState) }
        }
        // Reached only if the flow completes, which is treated as an error.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
