@file:JvmName("ScheduleItemMappingKt")

package mapping

import app.schedule.db.ScheduleItemEntity
import com.allevan.leapmobile.event.schedule.ScheduleItem

/** The schedule item a database row holds. */
fun ScheduleItemEntity.toScheduleItem(): ScheduleItem =
    ScheduleItem(id, activityId, stageId, name, subtitle, description, photos, tags, performerIds)
