package app.list.state

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * The filter bar's predicate changed to [filters] (null: the list is not filtered)
 */
data class FiltersChanged(val filters: FilteringPredicate.FilteringPredicateComputed?) : ListEvent()
