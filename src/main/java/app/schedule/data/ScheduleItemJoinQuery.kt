package app.schedule.data

import oa.e_2

/**
 * Every lookup returns joined rows whose stage may be null.
 */
interface ScheduleItemJoinQuery {
    fun findByScheduleItemId(id: Long): List<ScheduleItemTimeSlotStageJoined>

    fun findByPerformerId(performerId: String): List<ScheduleItemTimeSlotStageJoined>

    fun findByFilter(filter: e_2): List<ScheduleItemTimeSlotStageJoined>
    fun findByScheduleItemIds(scheduleItemIds: List<Long>): List<ScheduleItemTimeSlotStageJoined>
}
