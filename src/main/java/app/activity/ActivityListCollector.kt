/*
 * Receives database instances and, for each one, reads every activity row. It maps each entity
 * with toLocationInfo and emits the list upstream in the order the query returned the rows.
 */
package app.activity

import com.allevan.leapmobile.event.dao.EventDatabase
import activity.ContentActivityEntity
import activity.list.ContentActivity
import activity.mapping.toLocationInfo
import kotlinx.coroutines.flow.FlowCollector

class ActivityListCollector(private val upstream: FlowCollector<List<ContentActivity>>) : FlowCollector<EventDatabase> {
    override suspend fun emit(value: EventDatabase) {
        upstream.emit(value.contentActivityDao.getAll().map(ContentActivityEntity::toLocationInfo))
    }
}
