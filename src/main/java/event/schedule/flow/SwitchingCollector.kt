/*
 * Streams every ScheduleState through one mapper, chosen when collection starts, that wraps the
 * downstream collector.
 */
package event.schedule.flow

import app.account3.AccountMapper
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Uses [ScheduleIdsMapper] or [AccountMapper] depending on the [mode]
 */
class SwitchingCollector(
    private val upstream: Flow<ScheduleState>,
    private val mode: Int
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Only mode 0 picks ScheduleIdsMapper, which emits selectedSchedule; every other value,
        // negatives included, falls to AccountMapper.
        when (mode) {
            0 -> upstream.collect(ScheduleIdsMapper(collector))
            else -> upstream.collect(AccountMapper(collector))
        }
    }
}
