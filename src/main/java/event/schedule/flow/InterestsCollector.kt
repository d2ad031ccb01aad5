/*
 * Adapts a flow of string sets into interest-update actions, one per set, in upstream order.
 */
package event.schedule.flow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps every received set in a [ScheduleAction.InterestsUpdated].
 **/
class InterestsCollector(
    private val upstream: Flow<Set<String>>
) : Flow<ScheduleAction.InterestsUpdated> {
    override suspend fun collect(collector: FlowCollector<ScheduleAction.InterestsUpdated>) {
        // Emitting inside collect keeps this sequential, so no set is dropped or merged.
        upstream.collect { collector.emit(ScheduleAction.InterestsUpdated(it)) }
    }
}
