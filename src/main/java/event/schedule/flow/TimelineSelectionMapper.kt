package event.schedule.flow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.event.schedule.viewmodel.TimelineUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts and emits the timeline content of the UI state, or `null` when the timeline
 * is not the selected view or holds no content.
 */
class TimelineSelectionMapper<T>(
    private val upstream: FlowCollector<TimelineUiState.Content?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: any value that is not a ScheduleState throws ClassCastException here.
        val state = value as ScheduleState
        // Null when another view is selected.
        val timeline = state.timeline.takeIf { state.selectedView == SelectedView.Timeline }
        // Safe cast also turns a timeline without content into null.
        upstream.emit(timeline as? TimelineUiState.Content)
    }
}
