/*
 * Forwards each value of the view model's timeSlotFlow to a new EmptyStateHandler, dropping
 * unfinished handling when a newer value arrives.
 */
package app.lambda2

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import kotlinx.coroutines.flow.collectLatest

class EmptyStateCollector(private val fragment: ScheduleListFragment) {

    suspend fun collect() {
        fragment.viewModel().timeSlotFlow.collectLatest { emptyState ->
            with(fragment) { EmptyStateHandler(fragment).handle(emptyState) }
        }
        // Reached only if the flow completes, which is treated as an error.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
