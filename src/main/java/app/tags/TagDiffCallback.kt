/*
 * DiffUtil callback that treats tags with the same name as one item, and rebinds it only when the
 * two tags are not equal.
 */
package app.tags

import androidx.recyclerview.widget.DiffUtil
import com.allevan.leapmobile.lorroren.tags.DisplayableTag

class TagDiffCallback : DiffUtil.ItemCallback<DisplayableTag>() {

    override fun areContentsTheSame(oldItem: DisplayableTag, newItem: DisplayableTag): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DisplayableTag, newItem: DisplayableTag): Boolean {
        return oldItem.name == newItem.name
    }

}
