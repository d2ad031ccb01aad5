package dateadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lorroren.setDebouncedClickListener
import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerButton
import datepicking.DateViewData

/**
 * The scrolling date picker's days, one [DatePickerButton] each, the day at [selectedIndex]
 * checked (-1: none). A tapped day goes to [changeCallback]; [pendingCallback] runs once after
 * the next submitted list is applied.
 */
class DatePickerAdapter(diffCallback: DiffUtil.ItemCallback<DateViewData>) :
    RecyclerView.Adapter<DatePickerAdapter.DateHolder>() {

    class DateHolder(val button: DatePickerButton) : RecyclerView.ViewHolder(button)

    val differ = AsyncListDiffer(this, diffCallback)

    var selectedIndex = -1

    var changeCallback: ((DateViewData) -> Unit)? = null

    var pendingCallback: (() -> Unit)? = null

    fun submitDates(dates: List<DateViewData>) {
        differ.submitList(dates.toList()) {
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke()
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder =
        DateHolder(DatePickerButton(parent.context))

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        val date = differ.currentList[position]
        holder.button.setDate(date)
        holder.button.isChecked = position == selectedIndex
        holder.button.setDebouncedClickListener(1000) { changeCallback?.invoke(date) }
    }
}

/** Days are the same item when they are the same date. */
class DatePickerDiffCallback : DiffUtil.ItemCallback<DateViewData>() {
    override fun areItemsTheSame(oldItem: DateViewData, newItem: DateViewData): Boolean = oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: DateViewData, newItem: DateViewData): Boolean = oldItem == newItem
}
