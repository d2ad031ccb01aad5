/*
 * Reads the matching timed schedule items for a computed filtering query once, returning one list
 * instead of an ongoing stream from the provider's data source.
 */
package com.allevan.leapmobile.event.searchProvider

import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.first

class ScheduleItemsEntriesContinuation(
    private val provider: ScheduleItemsSearchProvider,
    private val query: FilteringPredicate.FilteringPredicateComputed?,
) {
    suspend operator fun invoke(): List<TimedScheduleItem> {
        // A null query passes a null search term; first() suspends until the flow emits a value.
        return provider.dataSource.scheduleItemsForQuery(query?.searchTerm()).first()
    }
}
