package app.activity

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import activity.list.ContentActivity
import favorites.api.FavoritesRepository
import favorites.query.QueryContext
import kotlinx.coroutines.flow.Flow

interface ActivityRepository : FavoritesRepository<ContentActivity> {

    fun activities(): Flow<List<ContentActivity>>

    fun activitiesForQuery(rawSqlQuery: String?): Flow<List<ContentActivity>>

    fun activityById(id: Long): Flow<ContentActivity?>

    override
    fun queryFavorites(filteringPredicate: FilteringPredicate?, context: QueryContext?): Flow<List<ContentActivity>> {
        val query = filteringPredicate?.query()?.queryString()
        return activitiesForQuery(query)
    }
}
