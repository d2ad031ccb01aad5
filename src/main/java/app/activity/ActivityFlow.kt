/*
 * Each database instance from the source yields the full mapped activity list downstream. The
 * per-emission query is done by the list collector.
 */
package app.activity

import com.allevan.leapmobile.event.dao.EventDatabase
import activity.list.ContentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFlow<out T>(private val source: Flow<EventDatabase>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ActivityListCollector(collector as FlowCollector<List<ContentActivity>>) as FlowCollector<EventDatabase>)
    }
}
