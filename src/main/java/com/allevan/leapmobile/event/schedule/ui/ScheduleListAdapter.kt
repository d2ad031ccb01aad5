package com.allevan.leapmobile.event.schedule.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem
import java.time.format.DateTimeFormatter

/**
 * The schedule list's rows: a day header, or a schedule item with its time ("HH:mm - HH:mm"), its
 * localized name and its stage.
 */
class ScheduleListAdapter(
    private val localize: (String) -> String,
) : ListAdapter<ScheduleListItem, ScheduleListAdapter.RowHolder>(Diff) {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding / 2, padding, padding / 2)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = getItem(position)) {
            is ScheduleListItem.HeaderItem -> {
                holder.text.text = item.title
            }
            is ScheduleListItem.ScheduleItem -> {
                val start = item.timeSlot?.startDate?.format(TIME)
                val end = item.timeSlot?.endDate?.format(TIME)
                val time = if (start != null && end != null) "$start - $end" else start
                holder.text.text = listOfNotNull(time, localize(item.name), item.stage?.name).joinToString("  ")
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ScheduleListItem>() {
        override fun areItemsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = when {
            oldItem is ScheduleListItem.ScheduleItem && newItem is ScheduleListItem.ScheduleItem -> oldItem.itemId == newItem.itemId
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = oldItem == newItem
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
