package app.list.state

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that maps favorite IDs into [FavoritesIdsUpdated] events.
 */
class FavoriteIdsCollector(
    private val downstream: FlowCollector<FavoritesIdsUpdated>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-Set values throw ClassCastException; element types go unchecked.
        val ids = value as Set<Any>
        downstream.emit(FavoritesIdsUpdated(ids))
    }
}
