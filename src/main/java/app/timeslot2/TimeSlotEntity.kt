/*
 * Room row for one time slot, keyed by id and linked to a schedule item; the three text fields use
 * shorter column names.
 */
package app.timeslot2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TimeSlotEntity(
    @PrimaryKey
    val id: Long,
    val scheduleItemId: Long,
    @ColumnInfo(name = "dayOfEvent")
    val dayOfEventText: String,
    @ColumnInfo(name = "startDate")
    val startDateText: String?,
    @ColumnInfo(name = "endDate")
    val endDateText: String?,
)
