/*
 * For each database the upstream emits, fetches the items of activityId, maps every row to a
 * ScheduleItem, and emits the list, which is empty when the activity has none.
 */
package schedule

import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.FlowCollector
import mapping.toScheduleItem

internal class ScheduleItemsForActivityCollector(
    private val collector: FlowCollector<List<ScheduleItem>>,
    private val activityId: Long,
) : FlowCollector<EventDatabase> {

    override suspend fun emit(value: EventDatabase) {
        val items = value.scheduleItemDao
            .getItemsForActivity(activityId = activityId)
            .map { it.toScheduleItem() }

        collector.emit(value = items)
    }
}
