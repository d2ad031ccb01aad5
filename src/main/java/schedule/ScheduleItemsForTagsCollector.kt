/*
 * For each database the upstream emits, runs the prebuilt raw query through the DAO and emits the
 * mapped list. The same query object and its bound args are reused on every emission.
 */
package schedule

import androidx.sqlite.db.SimpleSQLiteQuery
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.FlowCollector
import mapping.toScheduleItem

internal class ScheduleItemsForTagsCollector(
    private val collector: FlowCollector<List<ScheduleItem>>,
    private val query: SimpleSQLiteQuery,
) : FlowCollector<EventDatabase> {

    override suspend fun emit(value: EventDatabase) {
        val items = value.scheduleItemDao
            .getItemsForQuery(query = query)
            .map { it.toScheduleItem() }

        collector.emit(value = items)
    }
}
