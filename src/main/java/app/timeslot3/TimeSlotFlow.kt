/*
 * Turns a stream of database handles into a stream of one schedule item's time slot. For each
 * database that the upstream emits, TimeSlotCollector asks timeSlotDao for this item's slots and
 * maps the first one. It passes null downstream when the item has no slot.
 */
package app.timeslot3

import app.timeslot.TimeSlotMapper
import app.timeslot2.TimeSlotEntity
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each database emission to the schedule item's time slot, or null when it has none.
internal class TimeSlotFlow : Flow<TimeSlot?> {
    private val mUpstream: Flow<EventDatabase>
    private val mId: Long

    /**
     * Each collect subscribes to the upstream anew, wrapping the downstream collector together
     * with this item's id.
     */
    open override suspend fun collect(block: FlowCollector<TimeSlot?>) {
        this.mUpstream.collect(TimeSlotFlow.TimeSlotCollector(block, this.mId))
    }

    internal class TimeSlotCollector : FlowCollector<EventDatabase> {
        private val mCollector: FlowCollector<TimeSlot?>
        private val mId: Long

        internal constructor(mCollector: FlowCollector<TimeSlot?>, mId: Long) {
            this.mCollector = mCollector
            this.mId = mId
        }

        open override suspend fun emit(value: EventDatabase) {
            // Only the first slot returned is used; an empty list gives null.
            val entity: TimeSlotEntity? = value.timeSlotDao.getTimeSlots(this.mId).firstOrNull()
            val slot = if (entity != null) TimeSlotMapper.toTimeSlot(entity) else null
            this.mCollector.emit(slot)
        }

    }

    internal constructor(upstream: Flow<EventDatabase>, mId: Long) {
        this.mUpstream = upstream
        this.mId = mId
    }
}
