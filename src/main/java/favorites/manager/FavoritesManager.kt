/*
 * Contract for tracking a set of favorite ids, with add, remove and lookup. It also offers a
 * default predicate query that combines repository results with the current set.
 */
package favorites.manager

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import favorites.api.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

public interface FavoritesManager<T> {
    public val repository: FavoritesRepository<*>
    public val favoritesFlow: Flow<Set<T>>
    public val favorites: Set<T>

    public fun addFavorite(item: ItemWithId<T>)
    public fun removeFavorite(item: ItemWithId<T>)
    /**
     * Takes only the first emission; with favorites {1,2,3} and matching ids {2,4} the result is
     * {2}. An empty emission gives an empty set, while a flow that completes without emitting
     * makes first throw.
     */
    public suspend fun getFavoritesWithPredicate(predicate: FilteringPredicate): Set<T> {
        @Suppress("UNCHECKED_CAST")
        val matchingIds = repository.queryFavorites(predicate).first().map { it.itemId as T }.toSet()
        // Keep only the current favorites that also match the predicate
        return favorites.intersect(matchingIds)
    }

    public fun isFavorite(item: T): Boolean
}
