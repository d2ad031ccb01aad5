package myschedule

import app.serialization.SerializationUtils
import fendatia.InsertionsCollector
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SetupCollectionJob(
    private val self: AddToMyActivitiesIfOnlyScheduleItem
) {
    suspend fun doSetupCollectionJob() {
        val favoritesFlow = self.favoritesRepository.getFavoritesFlow()
        val pipeline = SerializationUtils.createPipeline(favoritesFlow)

        // This call suspends until the pipeline completes.
        pipeline.collect(
            InsertionsCollector(
                action = object : FlowCollector<List<Long>> {
                    override suspend fun emit(value: List<Long>) {
                        // Ids are handled one at a time in list order; an empty list does nothing.
                        value.forEach {
                            self.handle(it)
                        }
                    }
                }
            )
        )
    }
}
