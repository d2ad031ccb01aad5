/*
 * Compares two ScheduleListItem values of the same subtype in two methods and returns false
 * whenever the subtypes differ. Method b checks header titles, schedule item ids and widget holder
 * keys, while a checks full equality or the widget list.
 */
package app.lambda2

import androidx.recyclerview.widget.p_2
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem

object ScheduleItemDiffCallback : p_2.e_2<ScheduleListItem>(){
    /**
     * Any two HeaderItems count as equal here without comparing fields, while ScheduleItem2 and
     * NextDateButton use ==; widget holders compare only their widgets lists.
     */
    override fun a(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean {
        return when {
            oldItem is ScheduleListItem.HeaderItem && newItem is ScheduleListItem.HeaderItem -> true
            oldItem is ScheduleListItem.ScheduleItem2 && newItem is ScheduleListItem.ScheduleItem2 -> oldItem == newItem
            oldItem is ScheduleListItem.WidgetCollectionHolder && newItem is ScheduleListItem.WidgetCollectionHolder -> oldItem.widgets == newItem.widgets
            oldItem is ScheduleListItem.NextDateButton && newItem is ScheduleListItem.NextDateButton -> oldItem == newItem
            else -> false
        }
    }

    /**
     * Compares one identifying field per subtype: title for headers, itemId for ScheduleItem2, key
     * for widget holders; NextDateButton falls back to ==.
     */
    override fun b(oldItem: ScheduleListItem, newItem: ScheduleListItem): Boolean {
        return when {
            oldItem is ScheduleListItem.HeaderItem && newItem is ScheduleListItem.HeaderItem -> oldItem.title == newItem.title
            oldItem is ScheduleListItem.ScheduleItem2 && newItem is ScheduleListItem.ScheduleItem2 -> oldItem.itemId == newItem.itemId
            oldItem is ScheduleListItem.WidgetCollectionHolder && newItem is ScheduleListItem.WidgetCollectionHolder -> oldItem.key == newItem.key
            oldItem is ScheduleListItem.NextDateButton && newItem is ScheduleListItem.NextDateButton -> oldItem == newItem
            else -> false
        }
    }
}
