/*
 * Holds a filter selector's data: each title maps to its option list, kept in insertion order by
 * LinkedHashMap, with a callback that receives filter ids to clear; each option carries its own
 * tap callback.
 */
package filter.selector

data class FilterSelectorData(
    val filters: LinkedHashMap<FilterSelectorItem.Title, List<FilterSelectorItem.Option>>,
    val onClearTap: (filterIds: List<String>) -> Unit
) {
    
    sealed class FilterSelectorItem {

        data class Title(val title: String) : FilterSelectorItem()

        data class Option(
            val filterId: String,
            val label: String,
            val isActive: Boolean,
            val onTap: () -> Unit
        ) : FilterSelectorItem() {

            // Equality only compares filterId and label
            override fun equals(other: Any?): Boolean =
                other is Option && filterId == other.filterId && label == other.label

            /**
             * Built from the same two fields as equals, so changing isActive or onTap never
             * changes hash or equality.
             */
            override fun hashCode(): Int =
                filterId.hashCode() * 31 + label.hashCode()
        }
        
    }
    
}
