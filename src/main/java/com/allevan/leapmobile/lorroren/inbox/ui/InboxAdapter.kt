/*
 * Renders the inbox's flat list of InboxListItem as rows built in code. A day header is a row with
 * one bold TextView, and a message is a row with three: title, message and time. ListAdapter diffs
 * each submitted list with Diff. Messages are matched by id, so a changed message is rebound in
 * place.
 */
package com.allevan.leapmobile.lorroren.inbox.ui

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The inbox list: day headings and message rows; a tap on a message hands its item to [onItemTap]. */
class InboxAdapter(
    private val onItemTap: (InboxModels.InboxItem) -> Unit,
) : ListAdapter<InboxListItem, InboxAdapter.Holder>(Diff) {

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /** The item at [position]. */
    fun itemAt(position: Int): InboxListItem = getItem(position)

    /**
     * Type 0 is a day header and 1 is a message. onCreateViewHolder uses this type to decide how
     * many TextViews a row gets, so the two must agree.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is InboxListItem.DayHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 12dp in pixels, for example 36 px at density 3.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        repeat(if (viewType == 0) 1 else 3) { row.addView(TextView(context)) }
        (row.getChildAt(0) as TextView).setTypeface(null, Typeface.BOLD)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val texts = (0 until holder.row.childCount).map { holder.row.getChildAt(it) as TextView }
        when (val listItem = getItem(position)) {
            is InboxListItem.DayHeader -> texts[0].text = listItem.title
            is InboxListItem.MessageItem -> {
                val item = listItem.item
                texts[0].text = item.title
                texts[1].text = item.message.orEmpty()
                texts[2].text = item.time
                // Items without a route link get a null listener. Setting the listener on every
                // bind clears any listener a recycled row kept from an earlier item.
                holder.row.setOnClickListener(if (item.routeLink != null) ({ onItemTap(item) }) else null)
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<InboxListItem>() {
        /**
         * Two messages are the same item when their ids match, whatever else changed. Headers and
         * mixed pairs fall back to full equality.
         */
        override fun areItemsTheSame(oldItem: InboxListItem, newItem: InboxListItem): Boolean =
            if (oldItem is InboxListItem.MessageItem && newItem is InboxListItem.MessageItem) oldItem.item.id == newItem.item.id
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: InboxListItem, newItem: InboxListItem): Boolean = oldItem == newItem
    }
}
