package app.schedule.data

import app.schedule.db.ScheduleItemEntity
import app.stage.StageEntity
import app.timeslot2.TimeSlotEntity

/**
 * Represents the join of [ScheduleItemEntity], [TimeSlotEntity] and an optional [StageEntity]
 */
data class ScheduleItemTimeSlotStageJoined(

    val scheduleItem: ScheduleItemEntity,

    val timeSlot: TimeSlotEntity,

    val stage: StageEntity?
)
