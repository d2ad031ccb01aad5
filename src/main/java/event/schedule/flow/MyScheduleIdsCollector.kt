/*
 * Adapts a flow of Long id sets into my-schedule update actions, one per set, in upstream order.
 */
package event.schedule.flow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every received set of ids in a [ScheduleAction.MyScheduleIdsUpdated].
 **/
class MyScheduleIdsCollector(
    private val upstream: Flow<Set<Long>>
) : Flow<ScheduleAction.MyScheduleIdsUpdated> {
    override suspend fun collect(collector: FlowCollector<ScheduleAction.MyScheduleIdsUpdated>) {
        // An empty set still produces its own action, since nothing filters the values.
        upstream.collect { collector.emit(ScheduleAction.MyScheduleIdsUpdated(it)) }
    }
}
