package app.util4

import fendatia.InsertionsCollector

class AddToMyScheduleSetupCollector(private val owner: AddToMyScheduleIfOnlyOneScheduleItem) {

    /**
     * Does not return until the pipeline's collection finishes.
     */
    suspend fun run() {
        val ids = owner.repository.ids()
        // Only the ids newly added to the set are handed on to the collector
        ids.pipeline().collect(InsertionsCollector(AddToMyScheduleCollector(owner)))
    }
}
