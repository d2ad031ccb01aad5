package schedule

import kotlinx.serialization.Serializable

/**
 * A schedule the schedule screen can show: the event's whole schedule, or the user's My Schedule
 * (the schedule items marked as favourites).
 */
@Serializable
enum class ScheduleType {
    All,
    MySchedule,
}
