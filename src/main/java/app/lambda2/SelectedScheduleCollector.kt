/*
 * For each emission of selectedFilters, runs a new SelectedScheduleHandler; unlike the other
 * collectors, collect() simply returns if this flow completes.
 */
package app.lambda2

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import kotlinx.coroutines.flow.collectLatest

class SelectedScheduleCollector(private val fragment: ScheduleListFragment) {

    suspend fun collect() {
        fragment.viewModel().selectedFilters.collectLatest { selectedFilters ->
            with(fragment) {
                SelectedScheduleHandler(
                    fragment
                ).handle(selectedFilters)
            }
        }
    }
}
