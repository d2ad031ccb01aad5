/*
 * Builds a TimeSlotFlow for a schedule item on the provider's database and runs its upstream work
 * in the background context given to the constructor.
 */
package app.timeslot3

import app.eventdb.DatabaseProvider
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

internal class TimeSlotRepositoryImpl : TimeSlotRepository {
    private val mDatabaseProvider: DatabaseProvider
    private val mBackgroundContext: CoroutineContext

    constructor(mDatabaseProvider: DatabaseProvider, backgroundContext: CoroutineContext) {
        this.mDatabaseProvider = mDatabaseProvider
        this.mBackgroundContext = backgroundContext
    }

    override fun timeSlotForScheduleItem(id: Long): Flow<TimeSlot?> {
        // The database is obtained when this method is called, not when the flow is collected.
        // flowOn moves the upstream and the DAO lookups to the background context, while the
        // caller's collector stays in its own context.
        return TimeSlotFlow(this.mDatabaseProvider.getDatabase(), id)
            .flowOn(this.mBackgroundContext)
    }
}
