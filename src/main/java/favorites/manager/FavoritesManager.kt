package favorites.manager

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import favorites.api.FavoritesRepository
import oc0.i_2
import oc0.j

public interface FavoritesManager<T> {
    public val repository: FavoritesRepository<*>
    public val favoritesFlow: i_2<Set<T>>
    public val favorites: Set<T>

    public fun addFavorite(item: ItemWithId<T>)
    public fun removeFavorite(item: ItemWithId<T>)
    public suspend fun getFavoritesWithPredicate(predicate: FilteringPredicate): Set<T> {
        // The cast is unchecked under erasure, so an id of another type never throws here; it
        // simply matches nothing.
        @Suppress("UNCHECKED_CAST")
        val matchingIds = repository.queryFavorites(predicate).j().map { it.itemId as T }.toSet()
        // Keep only the current favorites that also match the predicate
        return favorites.intersect(matchingIds)
    }

    public fun isFavorite(item: T): Boolean
}
