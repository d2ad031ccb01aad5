/*
 * Declares reads of activities as flows: all of them, those matching a raw where-clause, or one by
 * id. Favorites are queried by turning a filtering predicate into that clause.
 */
package app.activity

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import activity.list.ContentActivity
import favorites.api.FavoritesRepository
import kotlinx.coroutines.flow.Flow

interface ActivityRepository : FavoritesRepository<ContentActivity> {

    fun activities(): Flow<List<ContentActivity>>

    fun activitiesForQuery(rawSqlQuery: String?, args: List<String> = emptyList()): Flow<List<ContentActivity>>

    fun activityById(id: Long): Flow<ContentActivity?>

    override
    suspend fun queryFavorites(filteringPredicate: FilteringPredicate): Flow<List<ContentActivity>> {
        // The predicate's query string and arguments are passed through unchanged, so the
        // predicate decides both the filter and its bound values.
        val query = filteringPredicate.query()
        return activitiesForQuery(query.queryString, query.args)
    }
}
