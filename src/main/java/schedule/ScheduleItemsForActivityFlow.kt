/*
 * A cold flow for one activity's items. Collecting it collects the database flow through a
 * ScheduleItemsForActivityCollector, so each database emission triggers a fresh query and sends
 * one list downstream.
 */
package schedule

import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemsForActivityFlow(
    private val upstream: Flow<EventDatabase>,
    private val activityId: Long,
) : Flow<List<ScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<ScheduleItem>>) {
        upstream
            .collect(
                ScheduleItemsForActivityCollector(
                    collector = collector, activityId = activityId,
                )
            )
    }
}
