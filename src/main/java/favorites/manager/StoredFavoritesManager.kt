package favorites.manager

import app.storage3.StoredProperty
import favorites.api.FavoritesRepository
import kotlinx.coroutines.flow.Flow

/**
 * Favorites kept as a set of ids in a stored property of the user's favorites node (My Schedule,
 * My Activities); [ids] gives the property anew on each use, so it always reads the current
 * project's storage. Adding what is there, or removing what is not, writes nothing.
 */
public class StoredFavoritesManager<T>(
    override val repository: FavoritesRepository<*>,
    private val ids: () -> StoredProperty<Set<T>>,
) : FavoritesManager<T> {

    override val favoritesFlow: Flow<Set<T>> get() = ids().flow

    override val favorites: Set<T> get() = ids().get()

    override fun addFavorite(item: ItemWithId<T>) {
        val stored = ids()
        if (item.itemId in stored.get()) return
        stored.set(stored.get() + item.itemId)
    }

    override fun removeFavorite(item: ItemWithId<T>) {
        val stored = ids()
        if (item.itemId !in stored.get()) return
        stored.set(stored.get() - item.itemId)
    }

    override fun isFavorite(item: T): Boolean = item in ids().get()
}
