/*
 * Connects the schedule screen to a shared state store. Filter predicates from the filtering
 * handler are pushed into the store as actions, and the list, header, date selector, time slot,
 * view mode and selected filters are each read back as flows derived from the store's state. The
 * filter stream starts eagerly, so predicates reach the store before any screen collects. The
 * derived state flows start lazily with null as their first value, except the view mode, which
 * starts as List.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import com.allevan.leapmobile.event.schedule.ScheduleLayoutData
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import conditionchecker.ConditionChecker
import filtering.FilteringBarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import localization.Localizer
import scheduleflow.Filter
import scheduleflow.scheduleFilteredItems
import scheduleflow.scheduleHeaderData
import scheduleflow.selectedFlowOf
import scheduleflow.timeSlot
import scheduleflow.withEmptyState
import selection.selector
import app.serialization.ComponentSerializable
import evtelix.store.MutableStateFlowStore
import app.timezone.TimeZoneSource
import java.time.ZonedDateTime
import kotlin.math.max

internal class ScheduleListViewModel(
    val scheduleRepository: Localizer,
    val filteringHandler: FilteringHandler,
    val timezoneProvider: TimeZoneSource,
    private val layoutData: ScheduleLayoutData,
    internal val stateHolder: MutableStateFlowStore,
    scope: kotlinx.coroutines.CoroutineScope,
    val dataSource: ConditionChecker,
) : ViewModel() {

    /**
     * The predicate stream is shared eagerly on scope and passed through withEmptyState before
     * init collects it.
     */
    internal val filteringFlow = filteringHandler.computedPredicate
        .shareIn(scope, SharingStarted.Eagerly)
        .withEmptyState()

    /**
     * Every filtering emission is dispatched into the store, so the derived flows below follow the
     * current filter. This collection runs until scope is cancelled.
     */
    init {
        scope.launch {
            filteringFlow.collect { stateHolder.dispatch(it) }
        }
    }

    val itemsFlow = stateHolder.state.scheduleFilteredItems()
        .stateIn(scope, SharingStarted.Lazily, null)
    val headerFlow = stateHolder.state.scheduleHeaderData()
        .stateIn(scope, SharingStarted.Lazily, null)
    val dateFlow = stateHolder.state.selector()
        .stateIn(scope, SharingStarted.Lazily, null)
    val timeSlotFlow = stateHolder.state.timeSlot()
        .stateIn(scope, SharingStarted.Lazily, null)
    /**
     * The store's state is cast to ScheduleState, and the cast throws for any other state type.
     * distinctUntilChanged drops repeats, so collectors see only changes of view mode.
     */
    val selectedViewFlow = stateHolder.state.map { (it as ScheduleState).selectedView }.distinctUntilChanged()
        .stateIn(scope, SharingStarted.Lazily, SelectedView.List)

    val selectedFilters: Flow<Set<Filter>> = stateHolder.state.selectedFlowOf()
        .shareIn(scope, SharingStarted.Lazily)
        .distinctUntilChanged()

    companion object {
        // Index of the item right before the first one starting after now, never below 0.
        fun findCurrentItemIndex(items: List<ScheduleListItem>): Int {
            val today = ZonedDateTime.now()
            val nextItem = items.indexOfFirst { item ->
                (item as? ScheduleListItem.ScheduleItem)?.timeSlot?.startDate
                    ?.withZoneSameLocal(today.zone)
                    ?.isAfter(today)
                    ?: false
            } - 1

            return max(0, nextItem)
        }
    }

    fun getFilteringState(layout: DialogFragment): FilteringBarData {
        return filteringHandler.barData(layout)
    }

    /** Sends a user's action on the screen to the store. */
    fun dispatch(action: ScheduleAction) = stateHolder.dispatch(action)

    /**
     * Holds the filtering mode and optional filtering details. serializer() returns the
     * kotlinx-generated serializer for this class.
     */
    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null,
    ) : ComponentSerializable<SavedFiltering> {
        override fun serializer(): KSerializer<SavedFiltering> = Companion.serializer()
    }
}
