package search.actions

import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction
import kotlinx.coroutines.flow.FlowCollector

// Wraps each emitted set into a favorite-ids action for the downstream collector.
@Suppress("UNCHECKED_CAST")
internal class MappedSetCollector<T>(
    private val delegate: FlowCollector<SearchAction>,
) : FlowCollector<Set<T>> {
    override suspend fun emit(value: Set<T>) {
        // The erased cast checks no elements; a non-string element fails only when later read as
        // String.
        delegate.emit(SearchAction.FavoriteIdsUpdated(value as Set<String>))
    }
}
