/*
 * Builds the rows for outer's adapter. For each id in outer.ids, in order, the filters stored
 * under that id are gathered, and an id with no entry adds nothing. Titles become headers and
 * options become option rows, and the list is passed to adapter.d. filterData's clear callback is
 * then copied onto outer.
 */
package analytics.filter

import filter.selector.FilterSelectorData
import filter.selector.FilterSelectorData.FilterSelectorItem

internal class FilterSelectorStartJob(
    private val outer: MoreInfoSecondCallback,
    private val filterData: FilterSelectorData,
) {
    fun run() {
        val adapter = outer.adapter
        val allFilters = outer.ids.flatMap {
            filterData.filters[it].orEmpty()
        }.map { filter ->
            when (filter) {
                is FilterSelectorItem.FilterTitle -> FilterItem.HeaderViewData(title = filter.title)
                is FilterSelectorItem.FilterOption -> FilterItem.OptionItemViewData(
                    title = filter.label,
                    isChecked = filter.isActive,
                    onTap = filter.onTap,
                )
            }
        }
        adapter.d(allFilters)
        outer.onClearTap = filterData.onClearTap
    }
}
