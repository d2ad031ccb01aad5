/*
 * Maps each database emitted upstream to the stage with the given id, or null when there is none.
 * Collecting it collects upstream through a collector that does the lookup and forwards the
 * result, so each upstream emission yields exactly one downstream emission.
 */
package stage.repository

import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.stage.Stage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StageByIdFlow(
    private val upstream: Flow<EventDatabase>,
    private val stageId: Long
) : Flow<Stage?> {

    override suspend fun collect(collector: FlowCollector<Stage?>) {
        upstream.collect(StageMappingCollector(collector, stageId))
    }

    private class StageMappingCollector(
        private val downstream: FlowCollector<Stage?>,
        private val stageId: Long
    ) : FlowCollector<EventDatabase> {

        override suspend fun emit(value: EventDatabase) {
            // Entity fields are copied one by one into Stage, with stageOrder becoming order.
            downstream.emit(
                value.performerDao.getStage(stageId)?.let { entity ->
                    Stage(
                        id = entity.id,
                        order = entity.stageOrder,
                        name = entity.name,
                        subtitle = entity.subtitle,
                        stageDetailLink = entity.stageDetailLink,
                        photos = entity.photos,
                        tags = entity.tags
                    )
                }
            )
        }

    }

}
