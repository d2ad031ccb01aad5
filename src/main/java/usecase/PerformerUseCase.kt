package usecase

import app.eventdb.DatabaseProvider
import app.schedule.data.ScheduleItemTimeSlotStageJoined
import app.timeslot.TimeSlotMapper
import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.allevan.leapmobile.event.stage.Stage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import mapping.toScheduleItem
import kotlin.coroutines.CoroutineContext

/**
 * A performer's schedule: the schedule items naming the performer, each at each of its time slots
 * with its stage, read from the event database again each time it is rebuilt.
 */
class PerformerUseCase(
    private val database: DatabaseProvider,
    private val backgroundContext: CoroutineContext,
) {
    fun getPerformer(performerId: String): Flow<List<TimedScheduleItem>> =
        database.getDatabase()
            // The performer ids column is a JSON array: the LIKE pattern matches the quoted id in it.
            .map { db -> db.stageDao.findByPerformerId("%\"$performerId\"%").map { it.toTimedScheduleItem() } }
            .flowOn(backgroundContext)
}

/** The joined row as a schedule item at its time slot, with its stage. */
fun ScheduleItemTimeSlotStageJoined.toTimedScheduleItem() = TimedScheduleItem(
    scheduleItem = scheduleItem.toScheduleItem(),
    timeSlot = TimeSlotMapper.toTimeSlot(timeSlot),
    stage = stage?.let {
        Stage(
            id = it.id,
            order = it.stageOrder,
            name = it.name,
            subtitle = it.subtitle,
            stageDetailLink = it.stageDetailLink,
            photos = it.photos,
            tags = it.tags,
        )
    },
)
