/*
 * Declares the schedule item queries and supplies a default queryFavorites. That default turns a
 * filtering predicate into a SQL condition and arguments, then delegates to getScheduleItemsWhere.
 */
package schedule

import com.allevan.leapmobile.event.schedule.ScheduleItem
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import favorites.api.FavoritesRepository
import kotlinx.coroutines.flow.Flow

interface ScheduleItemRepository : FavoritesRepository<ScheduleItem> {

    fun getScheduleItemsForActivity(activityId: Long): Flow<List<ScheduleItem>>

    fun getScheduleItemById(id: Long): Flow<ScheduleItem?>

    /**
     * args fill the placeholders of query in order; the default empty list binds nothing.
     */
    fun getScheduleItemsWhere(query: String?, args: List<String> = emptyList()): Flow<List<ScheduleItem>>

    // The predicate's computed condition, if any, becomes the WHERE clause.
    override suspend fun queryFavorites(predicate: FilteringPredicate): Flow<List<ScheduleItem>> {
        val baseQuery = predicate.query()
        return getScheduleItemsWhere(baseQuery.queryString, baseQuery.args)
    }
}
