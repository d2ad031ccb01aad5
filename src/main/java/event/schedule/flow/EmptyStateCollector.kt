package event.schedule.flow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.event.schedule.viewmodel.TimelineUiState
import com.allevan.leapmobile.lorroren.empty.EmptyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the [EmptyState] model of the selected view from the current [ScheduleState] and emits it.
 *
 * A [EmptyState] that is `null` means that no empty state is present.
 */
class EmptyStateCollector(
    private val upstream: Flow<ScheduleState>
) : Flow<EmptyState?> {
    override suspend fun collect(collector: FlowCollector<EmptyState?>) {
        // Emits once per upstream state, so repeated nulls are passed on unfiltered.
        upstream.collect { state ->
            collector.emit(
                when (state.selectedView) {
                    // A non-empty list state becomes null.
                    SelectedView.List -> state.list as? ScheduleItemsUiState.ItemsEmpty
                    // The when covers every SelectedView value; a timeline that is not
                    // TimelineEmpty emits null.
                    SelectedView.Timeline -> state.timeline as? TimelineUiState.TimelineEmpty
                }
            )
        }
    }
}
