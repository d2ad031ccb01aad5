/*
 * Collects the favorites repository's id flow through pipeline and an InsertionsCollector. For
 * each id in every collection passed downstream, it calls handle on the owning
 * AddToMyActivitiesIfOnlyScheduleItem.
 */
package myschedule

import app.util4.pipeline
import fendatia.InsertionsCollector
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SetupCollectionJob(
    private val self: AddToMyActivitiesIfOnlyScheduleItem
) {
    suspend fun doSetupCollectionJob() {
        val favoritesFlow = self.favoritesRepository.ids()
        val pipeline = favoritesFlow.pipeline()

        pipeline.collect(
            InsertionsCollector(
                downstream = object : FlowCollector<Collection<Long>> {
                    override suspend fun emit(value: Collection<Long>) {
                        // Ids are handled in sequence, and each suspending call finishes before
                        // the next id starts.
                        value.forEach {
                            self.handle(it)
                        }
                    }
                }
            )
        )
    }
}
