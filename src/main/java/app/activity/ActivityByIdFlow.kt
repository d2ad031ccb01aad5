/*
 * Turns a stream of database instances into a stream of one activity. Each emitted database is
 * looked up by id, and the mapped row is passed on.
 */
package app.activity

import com.allevan.leapmobile.event.dao.EventDatabase
import activity.list.ContentActivity
import activity.mapping.toLocationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityByIdFlow(private val source: Flow<EventDatabase>, private val id: Long)
    : Flow<ContentActivity?> {

    override suspend fun collect(collector: FlowCollector<ContentActivity?>) {
        source.collect(ActivityByIdCollector(collector, id))
    }

    class ActivityByIdCollector(
        private val downstream: FlowCollector<ContentActivity?>, private val id: Long
    ) : FlowCollector<EventDatabase> {

        override suspend fun emit(value: EventDatabase) {
            // A missing row emits null rather than being skipped, so collectors see every lookup.
            downstream.emit(value.contentActivityDao.getById(id)?.toLocationInfo())
        }
    }

}
