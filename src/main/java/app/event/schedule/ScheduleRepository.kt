package app.event.schedule

import androidx.sqlite.db.SimpleSQLiteQuery
import app.eventdb.DatabaseProvider
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.FilterQuery
import com.allevan.leapmobile.event.data.TimedScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import usecase.toTimedScheduleItem
import kotlin.coroutines.CoroutineContext

/**
 * An activity's schedule: its schedule items, each at each of its time slots with its stage, read
 * from the event database again each time it is rebuilt.
 */
class ScheduleRepository(
    private val database: DatabaseProvider,
    private val backgroundContext: CoroutineContext,
) {
    fun itemsForActivity(activityId: Long): Flow<List<TimedScheduleItem>> =
        database.getDatabase()
            .map { db ->
                db.stageDao.findByFilter(SimpleSQLiteQuery(SELECT_FOR_ACTIVITY, arrayOf<Any>(activityId)))
                    .map { it.toTimedScheduleItem() }
            }
            .flowOn(backgroundContext)

    /**
     * The whole schedule: every schedule item at each of its time slots, with its stage; with a
     * [filter], only the schedule items it selects (its condition on their columns).
     */
    fun items(filter: FilterQuery? = null): Flow<List<TimedScheduleItem>> =
        database.getDatabase()
            .map { db ->
                val query = if (filter == null) SimpleSQLiteQuery(SELECT_ALL) else SimpleSQLiteQuery(
                    "$SELECT_ALL WHERE ScheduleItemEntity.id IN (SELECT id FROM ScheduleItemEntity WHERE ${filter.queryString})",
                    filter.args.toTypedArray(),
                )
                db.stageDao.findByFilter(query).map { it.toTimedScheduleItem() }
            }
            .flowOn(backgroundContext)

    private companion object {
        const val SELECT_ALL =
            "SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id " +
                "LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id"

        // The joined query of ScheduleItemJoinRepository, for one activity's schedule items.
        const val SELECT_FOR_ACTIVITY =
            "SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id " +
                "LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE ScheduleItemEntity.activityId = ?"
    }
}
