package app.util4

import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow

/**
 * The ids held by one favorites manager (My Activities, My Schedule), as the automations watch
 * them.
 */
class FavoriteIdsSource<T : Any>(private val manager: FavoritesManager<T>) {
    fun ids(): Flow<Collection<T>> = manager.favoritesFlow
}
