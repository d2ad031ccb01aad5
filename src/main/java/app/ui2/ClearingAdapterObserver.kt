/*
 * Forgets the decoration's cached header on whole-data changes only, not on item-range
 * notifications.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView

class ClearingAdapterObserver(private val holder: StickyHeaderDecoration) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        holder.cachedHeader = null
    }

}
