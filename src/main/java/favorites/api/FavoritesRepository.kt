package favorites.api

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import oc0.i_2

/**
 * Bound to RepositoryItem so callers can read itemId from any result.
 */
public interface FavoritesRepository<T: FavoritesRepository.RepositoryItem<*>> {
    public interface RepositoryItem<V> {
        public val itemId: V
    }

    public suspend fun queryFavorites(predicate: FilteringPredicate): i_2<Iterable<T>>
}
