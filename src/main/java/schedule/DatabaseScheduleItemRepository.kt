/*
 * Serves schedule items as flows by wrapping the provider's database flow in one mapping flow per
 * kind of query. Each wrapper re-runs its DAO query every time the upstream emits a database.
 * flowOn moves that upstream work onto backgroundContext, while the collector stays on its own
 * context.
 */
package schedule

import androidx.sqlite.db.SimpleSQLiteQuery
import com.allevan.leapmobile.event.schedule.ScheduleItem
import app.eventdb.DatabaseProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DatabaseScheduleItemRepository(
    private val database: DatabaseProvider,
    private val backgroundContext: CoroutineContext,
) : ScheduleItemRepository {

    override fun getScheduleItemsForActivity(activityId: Long): Flow<List<ScheduleItem>> {
        return database.getDatabase()
            .let {
                ScheduleItemsForActivityFlow(
                    upstream = it, activityId = activityId,
                )
            }
            .flowOn(context = backgroundContext)
    }

    override fun getScheduleItemById(id: Long): Flow<ScheduleItem?> {
        return database.getDatabase()
            .let {
                ScheduleItemByIdFlow(
                    upstream = it, itemId = id,
                )
            }
            .flowOn(context = backgroundContext)
    }

    override fun getScheduleItemsWhere(query: String?, args: List<String>): Flow<List<ScheduleItem>> {
        // A null query selects every row; otherwise it follows WHERE, e.g. query "tag = ?" with
        // args ["x"] gives "SELECT * FROM ScheduleItemEntity WHERE tag = ?" with x bound to the
        // placeholder.
        val baseQuery = SimpleSQLiteQuery(
            "SELECT * FROM ScheduleItemEntity ${query?.let { "WHERE $it" } ?: ""}",
            args.toTypedArray(),
        )

        return database.getDatabase()
            .let { database ->
                ScheduleItemsForTagsFlow(
                    upstream = database,
                    query = baseQuery,
                )
            }
            .flowOn(context = backgroundContext)
    }
}
