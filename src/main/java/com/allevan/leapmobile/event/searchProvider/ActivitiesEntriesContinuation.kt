/*
 * Reads the matching activities for a computed filtering query once, returning one list instead of
 * an ongoing stream from the provider's data source.
 */
package com.allevan.leapmobile.event.searchProvider

import activity.list.ContentActivity2
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.first

class ActivitiesEntriesContinuation(
    private val provider: ActivitiesSearchProvider,
    private val query: FilteringPredicate.FilteringPredicateComputed?,
) {
    suspend operator fun invoke(): List<ContentActivity2> {
        // A null query passes a null search term; first() suspends until the flow emits a value.
        return provider.dataSource.activitiesForQuery(query?.searchTerm()).first()
    }
}
