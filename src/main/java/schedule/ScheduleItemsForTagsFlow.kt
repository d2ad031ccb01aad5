/*
 * A cold flow for a caller-built raw query. Collecting it collects the database flow through a
 * ScheduleItemsForTagsCollector, so every database emission re-runs the query and sends one list
 * downstream.
 */
package schedule

import androidx.sqlite.db.SimpleSQLiteQuery
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.schedule.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemsForTagsFlow(
    private val upstream: Flow<EventDatabase>,
    private val query: SimpleSQLiteQuery,
) : Flow<List<ScheduleItem>> {

    override suspend fun collect(collector: FlowCollector<List<ScheduleItem>>) {
        upstream
            .collect(
                ScheduleItemsForTagsCollector(
                    collector = collector,
                    query = query,
                )
            )
    }
}
