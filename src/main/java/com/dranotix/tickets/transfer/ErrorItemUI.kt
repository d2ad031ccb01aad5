/*
 * A list row that shows an error message, the last update time, and optional retry and logout
 * actions.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class ErrorItemUI(
    val error: String?,
    val lastUpdatedMillis: Long,
    val onRetry: (() -> Unit)?,
    val onLogout: (() -> Unit)?
): EventListItemUI {
    override val viewType: Int = 4

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        // Binds only when item is an ErrorItemUI and the holder is an ErrorViewHolder; otherwise
        // nothing happens. The bound values come from this instance's properties.
        if (item is ErrorItemUI) {
            (viewHolder as? TmxEventListAdapter.ErrorViewHolder)?.bindItems(
                error,
                lastUpdatedMillis,
                onRetry,
                onLogout
            )
        }
    }
}
