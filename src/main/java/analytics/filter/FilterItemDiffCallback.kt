/*
 * Tells DiffUtil when two filter rows are the same row and when their content matches. Identity is
 * the concrete subtype plus the title, and content also compares isChecked for options. onTap is
 * never compared. Items that are not FilterItem make the casts throw ClassCastException.
 */
package analytics.filter

import androidx.recyclerview.widget.DiffUtil

internal class FilterItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        oldItem as FilterItem
        newItem as FilterItem

        // Same item and, for options, same checked state
        return oldItem::class == newItem::class &&
            oldItem.title == newItem.title &&
            (oldItem as? FilterItem.OptionItemViewData)?.isChecked == (newItem as? FilterItem.OptionItemViewData)?.isChecked
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        oldItem as FilterItem
        newItem as FilterItem

        return oldItem::class == newItem::class && oldItem.title == newItem.title
    }
}
