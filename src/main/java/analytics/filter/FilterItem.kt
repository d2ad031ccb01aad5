/*
 * Models filter-list rows as either a section header or a tappable option carrying its checked
 * state.
 */
package analytics.filter

internal sealed class FilterItem {
    abstract val title: String

    data class OptionItemViewData(
        override val title: String,
        val isChecked: Boolean,
        val onTap: () -> Unit,
    ) : FilterItem()

    data class HeaderViewData(
        override val title: String,
    ) : FilterItem()
}
