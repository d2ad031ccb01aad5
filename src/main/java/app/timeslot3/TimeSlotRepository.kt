/*
 * Exposes the time slot of one schedule item as a flow, emitting null when the item has none.
 */
package app.timeslot3

import com.allevan.leapmobile.event.timeSlot.TimeSlot
import kotlinx.coroutines.flow.Flow

interface TimeSlotRepository {
    fun timeSlotForScheduleItem(id: Long): Flow<TimeSlot?>
}
