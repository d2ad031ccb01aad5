/*
 * Declares reading one stage by id, which may yield null, and saving a batch.
 */
package app.stage

import java.util.ArrayList

interface StageRepository {
    fun getStage(id: Long): StageEntity?
    fun saveStages(stages: ArrayList<StageEntity>)
}
