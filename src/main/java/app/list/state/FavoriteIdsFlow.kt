package app.list.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow wrapper that maps upstream favorite IDs into [FavoritesIdsUpdated] list events.
 */
class FavoriteIdsFlow(
    private val upstream: Flow<Any?>,
) : Flow<FavoritesIdsUpdated> {
    /**
     * Each collect starts a fresh collection of upstream; nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<FavoritesIdsUpdated>) {
        this.upstream.collect(FavoriteIdsCollector(collector))
    }
}
