package com.allevan.leapmobile.event.schedule.viewmodel

import kotlinx.coroutines.flow.collectLatest

class ScheduleListInitialLoad internal constructor(
    private val model: ScheduleListViewModel,
) {
    /**
     * Suspends while the filtering flow runs; collectLatest cancels a pending send when a newer
     * emission arrives.
     */
    suspend operator fun invoke() {
        // Every emission of the filtering flow asks the state holder to load the items again
        model.filteringFlow.collectLatest {
            model.stateHolder.send(ScheduleAction.LoadItems)
        }
    }
}
