/*
 * Room table row for one schedule item, keyed by id; the three list fields are stored as text
 * through Converters.
 */
package app.schedule.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ScheduleItemEntity(
    @PrimaryKey val id: Long,
    val activityId: Long,
    val stageId: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val performerIds: List<String>,
)
