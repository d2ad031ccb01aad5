/*
 * Turns the schedule state held by the state holder into header, list, timeline, event and
 * selected-schedule flows shared in the given scope, and keeps filtering changes from the
 * filtering handler flowing. The state-derived flows start on first collection and hold null until
 * their first value, while the filtering stream is shared eagerly and collected from construction
 * on. It also finds the list position nearest the current time in the date picker's zone and
 * builds the filter bar for a dialog layout.
 */
package com.allevan.event.scheduleItem.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import blueprint.BlueprintState
import com.allevan.event.scheduleItem.ScheduleLayoutData
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import datepicker.DatePickerPresenter
import filterbar.FilterBar
import filterflow.FilteringFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listsupport.ScheduleListSupport
import schedule.EventsFlow
import schedule.ListDataFlow
import schedule.ScheduleType
import schedule.SelectedScheduleFlow
import schedule.TimelineDataFlow
import scheduledata.ScheduleStateHolder
import stateflow.HeaderDataFlow
import statemanagement.StateManager
import java.time.ZonedDateTime

class ScheduleListViewModel(
    private val stateManager: StateManager,
    private val filteringHandler: FilteringHandler,
    private val datePickerPresenter: DatePickerPresenter,
    private val layoutData: ScheduleLayoutData,
    private val stateHolder: ScheduleStateHolder,
    scope: CoroutineScope,
    private val listSupport: ScheduleListSupport
) : ViewModel() {
    /**
     * Shared eagerly with no replay, so filtering changes emitted before a collector attaches are
     * not replayed to it.
     */
    val filtering = FilteringFlow(
        filteringHandler.filteringChanges().shareIn(scope, SharingStarted.Eagerly, 0),
        1
    )

    init {
        // Collects and discards every value so the filtering flow stays active for the scope's
        // lifetime even with no UI collector.
        scope.launch { filtering.collect { } }
    }

    val headerData = HeaderDataFlow(stateHolder.state, 1).stateIn(scope, SharingStarted.Lazily, null)

    val listData = ListDataFlow(stateHolder.state, 0).stateIn(scope, SharingStarted.Lazily, null)

    val timelineData = TimelineDataFlow(stateHolder.state).stateIn(scope, SharingStarted.Lazily, null)

    val events = EventsFlow(stateHolder.state).stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Each collector gets no replayed value and skips a set equal to the one it last received.
     */
    val selectedSchedule: Flow<Set<ScheduleType>> = SelectedScheduleFlow(stateHolder.state, 0)
        .shareIn(scope, SharingStarted.Lazily, 0)
        .distinctUntilChanged()

    /**
     * Returns the index one before the first slot starting after now, never below zero: with slots
     * at 9:00, 10:00 and 11:00 and now 9:30, the first later slot is 1, giving 0; when no slot is
     * later, -1 becomes -2 and is clamped to 0.
     */
    fun currentItemIndex(
        items: List<ScheduleListItem>
    ): Int = ZonedDateTime.now(datePickerPresenter.zoneId())
        .let { now ->
            items.indexOfFirst {
                it.isAtOrAfterNow(now)
            }
        }
        .minus(1)
        .coerceAtLeast(0)

    /**
     * True only for a Slot whose start is strictly after now; other items and a missing slot or
     * start give false.
     */
    private fun ScheduleListItem.isAtOrAfterNow(now: ZonedDateTime): Boolean =
        this is ScheduleListItem.Slot && this.timeSlot?.start?.isAfter(now) == true

    fun filterBar(layout: DialogFragment): FilterBar = filteringHandler.filterBar(
        layout,
        layoutData.filtering.key
    )

    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null
    ) : BlueprintState<SavedFiltering> {
        override fun stateSerializer(): KSerializer<SavedFiltering> = serializer()
    }
}
