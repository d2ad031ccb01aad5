/*
 * Contract for a store of favorite items, each exposing an itemId, queried by predicate as a flow.
 */
package favorites.api

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow

public interface FavoritesRepository<T: FavoritesRepository.RepositoryItem<*>> {
    public interface RepositoryItem<V> {
        public val itemId: V
    }

    public suspend fun queryFavorites(predicate: FilteringPredicate): Flow<Iterable<T>>
}
