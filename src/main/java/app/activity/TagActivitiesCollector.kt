/*
 * For each database instance, runs the held query through the DAO's filtered read, maps every
 * returned entity with toLocationInfo and emits the list upstream.
 */
package app.activity

import com.allevan.leapmobile.event.dao.EventDatabase
import activity.ContentActivityEntity
import activity.list.ContentActivity
import activity.mapping.toLocationInfo
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.FlowCollector

class TagActivitiesCollector(
    private val upstream: FlowCollector<List<ContentActivity>>, private val tags: SimpleSQLiteQuery
) : FlowCollector<EventDatabase> {

    override suspend fun emit(value: EventDatabase) {
        // A query matching no rows still emits, as an empty list.
        upstream.emit(value.contentActivityDao.getFiltered(tags).map(ContentActivityEntity::toLocationInfo))
    }
}
