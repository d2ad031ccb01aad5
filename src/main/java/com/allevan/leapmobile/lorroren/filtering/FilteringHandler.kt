package com.allevan.leapmobile.lorroren.filtering

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable

/**
 * The filtering of one list screen: a [FilteringState] for each [Mode] the recipe gives filters
 * for (the whole list, and "my favorites"), the mode shown, and the predicate the list's
 * repository queries with. The filter bar changes it through [update]; FilteringAssembly builds a
 * [DefaultFilteringHandler] from the resolve arguments (the first mode, the filters of each mode).
 */
interface FilteringHandler {

    @Serializable
    enum class Mode { DEFAULT, MY_FAVORITES }

    /** The mode shown; setting it switches the filters and the predicate to that mode's. */
    var mode: Mode

    /** The current mode's filters with their checked options, as saved with the screen; null without filters. */
    val filteringInfo: FilteringInfo?

    /** The current mode's filtering state; null when that mode has no filtering. */
    val state: Flow<FilteringState?>

    /**
     * The current mode's predicate with its FILTER references resolved to the checked options of
     * those filters; null when the mode has no filtering (the list is not filtered).
     */
    val computedPredicate: Flow<FilteringPredicate.FilteringPredicateComputed?>

    /** Applies one change from the filter bar (an option toggled, a filter cleared) to the current mode. */
    fun update(update: FilteringState.Update)
}
