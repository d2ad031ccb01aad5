package app.performers2

import com.allevan.leapmobile.event.performers.Performer
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import favorites.api.FavoritesRepository
import favorites.manager.FavoritesPredicateContinuation
import kotlinx.coroutines.flow.Flow

internal interface PerformerSource : FavoritesRepository<Performer> {

	fun getPerformers(): Flow<List<Performer>>

	fun findPerformer(id: String): Flow<Performer?>

	fun filterPerformers(query: String?): Flow<List<Performer>>

	/**
	 * Favorites are matched by the predicate header's message text. A missing predicate or header
	 * gives a null query, which goes to filterPerformers unchanged.
	 */
	override fun queryFavorites(predicate: FilteringPredicate?, continuation: FavoritesPredicateContinuation): Flow<List<Performer>> {
		val search = predicate?.header()?.message()

		return filterPerformers(search)
	}
}
