package event.schedule.flow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import kotlinx.coroutines.flow.FlowCollector
import schedule.ScheduleType

/**
 * Extracts and emits the set of schedule ids from a given [ScheduleState].
 */
class ScheduleIdsMapper<T>(
    private val upstream: FlowCollector<Set<ScheduleType>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if value is not a ScheduleState.
        val state = value as ScheduleState
        upstream.emit(state.selectedSchedule)
    }
}
