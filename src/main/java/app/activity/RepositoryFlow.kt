/*
 * Runs one fixed SQLite query against each database instance the source emits and passes the
 * mapped activity list downstream through the tag-activities collector. The same query object
 * serves every emission.
 */
package app.activity

import com.allevan.leapmobile.event.dao.EventDatabase
import activity.list.ContentActivity
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryFlow<out T>(private val source: Flow<EventDatabase>,
                            private val selection: SimpleSQLiteQuery) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(TagActivitiesCollector(collector as FlowCollector<List<ContentActivity>>, selection) as FlowCollector<EventDatabase>)
    }
}
