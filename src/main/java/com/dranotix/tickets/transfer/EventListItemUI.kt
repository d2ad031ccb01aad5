/*
 * Contract for event-list rows: viewType selects the holder type, and bind fills that holder from
 * item, with configManager defaulting to null.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.login.ConfigManager

interface EventListItemUI {

    val viewType: Int

    fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager? = null
    )
}
