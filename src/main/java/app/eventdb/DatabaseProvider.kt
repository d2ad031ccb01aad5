package app.eventdb

import com.allevan.leapmobile.event.dao.EventDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the event database, again each time it is rebuilt; implementations decide how it is
 * created.
 */
interface DatabaseProvider {
    fun getDatabase(): Flow<EventDatabase>
}
