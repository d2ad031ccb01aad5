/*
 * Shows a ScheduleListItem list, diffed by Diff, with every row built in code as a horizontal
 * LinearLayout: a text taking the spare width and a square add/remove button. Headers and schedule
 * items share one view type, so any holder can be rebound to either kind. Each bind therefore
 * resets the click listener and the button's visibility.
 */
package com.allevan.leapmobile.event.schedule.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ConcreteImageService
import app.resolution.resolve
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem
import com.allevan.leapmobile.lorroren.favorites.FavoriteIcons
import injection.currentScope
import java.time.format.DateTimeFormatter

/**
 * The schedule list's rows: a day header, or a schedule item with its time ("HH:mm - HH:mm"), its
 * localized name and its stage. A schedule item's tap gives its id to [onItemTapped]; with
 * [favoriteIcons] (the layout's favourite editing) its add/remove button gives the item to
 * [onAddRemoveTapped].
 */
class ScheduleListAdapter(
    private val localize: (String) -> String,
    private val favoriteIcons: FavoriteIcons?,
    private val onItemTapped: (Long) -> Unit,
    private val onAddRemoveTapped: (ScheduleListItem.ScheduleItem) -> Unit,
) : ListAdapter<ScheduleListItem, ScheduleListAdapter.RowHolder>(Diff) {

    /**
     * One holder shape serves both row kinds; [addRemove] is hidden for headers.
     */
    class RowHolder(val row: LinearLayout, val text: TextView, val addRemove: AppCompatImageButton) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        /**
         * The padding is 16dp in pixels. For example, at density 3 it is 48px, with 24px above and
         * below the text, and the row is at least 144px high.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding / 2, padding, padding / 2)
        // The recipe's icon, drawn as the lists draw it (the drawable the app ships under its name), 48dp to tap.
        val addRemove = AppCompatImageButton(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER; setPadding(padding / 2, padding / 2, padding / 2, padding / 2) }
        val row = LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = padding * 3
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A zero width with weight 1 lets the text take whatever width the fixed-size button
            // leaves.
            addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(addRemove, LinearLayout.LayoutParams(padding * 3, padding * 3))
        }
        return RowHolder(row, text, addRemove)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = getItem(position)) {
            is ScheduleListItem.HeaderItem -> {
                holder.text.text = item.title
                // A reused holder may still carry a schedule item's listener and visible button,
                // so both are cleared here.
                holder.row.setOnClickListener(null)
                holder.addRemove.isVisible = false
            }
            is ScheduleListItem.ScheduleItem -> {
                val start = item.timeSlot?.startDate?.format(TIME)
                val end = item.timeSlot?.endDate?.format(TIME)
                // With no end only the start is shown. With no start, time is null and
                // listOfNotNull drops it; for example, 09:00 and 10:30 give "09:00 - 10:30".
                val time = if (start != null && end != null) "$start - $end" else start
                // Parts are joined by two spaces, for example "09:00 - 10:30  Keynote  Main
                // Stage"; a missing stage is left out.
                holder.text.text = listOfNotNull(time, localize(item.name), item.stage?.name).joinToString("  ")
                holder.row.setOnClickListener { onItemTapped(item.itemId) }
                val icons = favoriteIcons
                holder.addRemove.isVisible = icons != null
                // Without icons the button stays hidden, and any image or listener left from an
                // earlier bind is never reachable.
                if (icons != null) {
                    val icon = if (item.isFavorite) icons.favoritedIcon else icons.unfavoritedIcon
                    // The drawable id is resolved from the current injection scope on every bind.
                    holder.addRemove.setImageResource(currentScope().resolve<ConcreteImageService>().drawableId(holder.row.context, icon))
                    holder.addRemove.contentDescription = if (item.isFavorite) icons.favoritedDescription else icons.unfavoritedDescription
                    // The lambda captures the item as bound, so the callback sees the isFavorite
                    // value the icon showed. The fragment relies on that value to choose between
                    // add and remove.
                    holder.addRemove.setOnClickListener { onAddRemoveTapped(item) }
                }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ScheduleListItem>() {
        override fun areItemsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = when {
            // Schedule rows are the same row when their itemIds match, so a favourite toggle
            // rebinds the row in place. Headers and mixed pairs fall back to full equality.
            oldItem is ScheduleListItem.ScheduleItem && newItem is ScheduleListItem.ScheduleItem -> oldItem.itemId == newItem.itemId
            else -> oldItem == newItem
        }

        /**
         * Any difference in ScheduleListItem equality, such as a changed isFavorite, triggers a
         * rebind.
         */
        override fun areContentsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * The 24-hour, zero-padded formatter is shared by all rows; DateTimeFormatter is
         * immutable, so sharing it is fine.
         */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
