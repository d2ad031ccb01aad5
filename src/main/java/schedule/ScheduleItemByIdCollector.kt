/*
 * For each database the upstream emits, looks up the item with itemId, maps it to the domain type,
 * and passes it downstream, or null when none matches.
 */
package schedule

import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.FlowCollector
import mapping.toScheduleItem

internal class ScheduleItemByIdCollector(
    private val collector: FlowCollector<ScheduleItem?>,
    private val itemId: Long,
) : FlowCollector<EventDatabase> {

    override suspend fun emit(value: EventDatabase) {
        val entity = value.scheduleItemDao.getItemById(id = itemId)
        val domain = entity?.toScheduleItem()
        collector.emit(value = domain)
    }
}
