/*
 * Reads performers as flows: all of them, one by id, or filtered by a query with bound arguments;
 * favorites reuse the filter path.
 */
package app.performers2

import com.allevan.leapmobile.event.performers.Performer
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import favorites.api.FavoritesRepository
import kotlinx.coroutines.flow.Flow

interface PerformerSource : FavoritesRepository<Performer> {

	fun getPerformers(): Flow<List<Performer>>

	fun findPerformer(id: String): Flow<Performer?>

	fun filterPerformers(query: String?, args: List<String> = emptyList()): Flow<List<Performer>>

	/**
	 * Favorites are matched by the predicate's WHERE condition, its values bound as arguments.
	 */
	override suspend fun queryFavorites(predicate: FilteringPredicate): Flow<List<Performer>> {
		// The predicate becomes a query string plus its argument list, passed to filterPerformers
		// unchanged.
		val search = predicate.query()

		return filterPerformers(search.queryString, search.args)
	}
}
