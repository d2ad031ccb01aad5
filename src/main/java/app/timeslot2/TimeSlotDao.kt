/*
 * Room access for time slots: a batch insert that fails on a duplicate primary key, and lookup of
 * all slots for one schedule item.
 */
package app.timeslot2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TimeSlotDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTimeSlots(timeSlots: ArrayList<TimeSlotEntity>)

    @Query("SELECT * FROM TimeSlotEntity WHERE scheduleItemId = :scheduleItemId")
    fun getTimeSlots(scheduleItemId: Long): List<TimeSlotEntity>
}
