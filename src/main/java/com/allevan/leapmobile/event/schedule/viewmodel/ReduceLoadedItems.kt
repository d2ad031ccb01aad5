/*
 * Loads schedule items once for the current state and wraps them in a LoadedItemsFromDatabase
 * action. The query depends on whether the MyInterests filter is on. The single emitted list is
 * narrowed to visible ids unless all categories are visible, passed through reducer.prepareItems,
 * and each time slot is moved to the provider's zone. A ScheduleFlowException yields an action
 * with an empty list, while any other exception propagates.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import kotlinx.coroutines.flow.single
import scheduling.ScheduleFilter
import scheduling.ScheduleFlowException

class ReduceLoadedItems(
    private val reducer: ScheduleReducer,
    private val state: ScheduleState,
) {
    suspend operator fun invoke(): ScheduleAction =
        ScheduleAction.LoadedItemsFromDatabase(
            try {
                // single() takes the flow's only emission and fails if the flow emits none or more
                // than one.
                reducer
                    .getScheduleItems
                    .invoke(reducer.buildQuery(state.filters.contains(ScheduleFilter.MyInterests)))
                    .single()
                    .let { items ->
                        // When the flag is not set, only items whose id is in the visible set are kept
                        if (!state.areAllCategoriesVisible) {
                            val visibleIds = reducer.visibility.visibleIds()
                            items.filter { (item) -> item.id in visibleIds }
                        } else {
                            items
                        }
                    }
                    .let { reducer.prepareItems(it, state.areAllCategoriesVisible) }
                    .map {
                        // Each item is rebuilt with the same instant shown in the provider's zone,
                        // so 10:00 UTC becomes 12:00 in a UTC+2 zone, and the other fields are
                        // copied unchanged.
                        TimedScheduleItem(
                            scheduleItem = it.scheduleItem,
                            timeSlot = TimeSlot(
                                timeSlotID = it.timeSlot.timeSlotID,
                                day = it.timeSlot.day,
                                dateTime = it
                                    .timeSlot
                                    .dateTime
                                    .withZoneSameInstant(reducer.timeZoneProvider.zoneId()),
                                length = it.timeSlot.length,
                                type = it.timeSlot.type,
                            ),
                            stage = it.stage,
                        )
                    }
            } catch (e: ScheduleFlowException) {
                emptyList()
            },
        )
}
