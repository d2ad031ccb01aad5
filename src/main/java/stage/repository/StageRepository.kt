/*
 * Provides a stage looked up by id as a flow of nullable Stage values.
 */
package stage.repository

import com.allevan.leapmobile.event.stage.Stage
import kotlinx.coroutines.flow.Flow

interface StageRepository {

    fun getStageForId(stageId: Long): Flow<Stage?>

}
