/*
 * Implements the activity repository over a provided stream of database instances. Each read
 * builds a flow that re-queries on every database emission, and flowOn runs that upstream work on
 * the background context.
 */
package app.activity

import activity.list.ContentActivity
import app.eventdb.DatabaseProvider
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DatabaseActivityRepository(private val database: DatabaseProvider,
                                 private val backgroundContext: CoroutineContext) : ActivityRepository {

    override
    fun activityById(id: Long): Flow<ContentActivity?> =
        ActivityByIdFlow(database.getDatabase(), id).flowOn(backgroundContext)

    override
    fun activities(): Flow<List<ContentActivity>> = ActivityFlow<List<ContentActivity>>(database.getDatabase()).flowOn(backgroundContext)

    override
    fun activitiesForQuery(rawSqlQuery: String?, args: List<String>): Flow<List<ContentActivity>> {
        // A null clause selects every row. Otherwise, for example, "id = ?" with args ["5"] gives
        // SELECT * FROM ContentActivityEntity WHERE id = ?, with "5" bound to the placeholder.
        val where = if (rawSqlQuery == null) "" else "WHERE $rawSqlQuery"
        val query = SimpleSQLiteQuery("SELECT * FROM ContentActivityEntity $where", args.toTypedArray())
        return RepositoryFlow<List<ContentActivity>>(database.getDatabase(), query).flowOn(backgroundContext)
    }
}
