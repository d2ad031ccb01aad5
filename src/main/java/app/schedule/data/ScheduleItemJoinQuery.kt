/*
 * Declares lookups that each return schedule items joined with a time slot and an optional stage,
 * by id, performer, raw query or id list.
 */
package app.schedule.data

import androidx.sqlite.db.SupportSQLiteQuery

interface ScheduleItemJoinQuery {
    fun findByScheduleItemId(id: Long): List<ScheduleItemTimeSlotStageJoined>

    fun findByPerformerId(performerId: String): List<ScheduleItemTimeSlotStageJoined>

    fun findByFilter(filter: SupportSQLiteQuery): List<ScheduleItemTimeSlotStageJoined>
    fun findByScheduleItemIds(scheduleItemIds: List<Long>): List<ScheduleItemTimeSlotStageJoined>
}
