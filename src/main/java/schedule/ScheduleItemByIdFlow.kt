/*
 * A cold flow that runs nothing until collected. On each collect it collects the database flow
 * through a ScheduleItemByIdCollector, so each database emission yields one lookup result
 * downstream.
 */
package schedule

import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemByIdFlow(
    private val upstream: Flow<EventDatabase>,
    private val itemId: Long,
) : Flow<ScheduleItem?> {

    override suspend fun collect(collector: FlowCollector<ScheduleItem?>) {
        upstream
            .collect(
                ScheduleItemByIdCollector(
                    collector = collector, itemId = itemId,
                )
            )
    }
}
