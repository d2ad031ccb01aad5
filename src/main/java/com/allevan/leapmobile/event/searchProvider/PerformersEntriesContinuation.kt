/*
 * Reads the matching performers for a computed filtering query once, returning one list instead of
 * an ongoing stream from the provider's data source.
 */
package com.allevan.leapmobile.event.searchProvider

import com.allevan.leapmobile.event.performers.Performer
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.first

class PerformersEntriesContinuation(
    private val provider: PerformersSearchProvider,
    private val query: FilteringPredicate.FilteringPredicateComputed?,
) {
    suspend operator fun invoke(): List<Performer> {
        // A null query passes a null search term; first() suspends until the flow emits a value.
        return provider.dataSource.filterPerformers(query?.searchTerm()).first()
    }
}
