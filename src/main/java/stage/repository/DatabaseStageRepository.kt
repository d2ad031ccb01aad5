/*
 * Serves a stage by id as a flow: each database emitted by the provider is mapped to that id's
 * stage, and flowOn moves the upstream database collection and the lookup onto the background
 * context.
 */
package stage.repository

import app.eventdb.DatabaseProvider
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.stage.Stage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DatabaseStageRepository(
    private val dataSource: DatabaseProvider,
    private val backgroundContext: CoroutineContext
) : StageRepository {

    override fun getStageForId(stageId: Long): Flow<Stage?> =
        dataSource.getDatabase()
            .stageForId(stageId)
            .flowOn(backgroundContext)

    private fun Flow<EventDatabase>.stageForId(stageId: Long) = StageByIdFlow(
        this,
        stageId
    )

}
