package scheduleflow

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import com.allevan.leapmobile.event.schedule.viewmodel.TimelineUiState
import com.allevan.leapmobile.event.schedule.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import schedule.ScheduleType

/*
 * The selectors of the schedule screen's store: each reads one slice of the store's state (a
 * [ScheduleState]) and emits it again only when it changes.
 */

/** A schedule the screen's filter chips select. */
typealias Filter = ScheduleType

/** The list view's rows of the selected day; null until the items are loaded. */
fun Flow<Any>.scheduleFilteredItems(): Flow<ScheduleItemsUiState?> =
    map { (it as ScheduleState).list }.distinctUntilChanged()

/** The header: the selected day and the event's days. */
fun Flow<Any>.scheduleHeaderData(): Flow<ViewState.HeaderState> =
    map { (it as ScheduleState).header }.distinctUntilChanged()

/** The timeline view's items of the selected day; null until the items are loaded. */
fun Flow<Any>.timeSlot(): Flow<TimelineUiState?> =
    map { (it as ScheduleState).timeline }.distinctUntilChanged()

/** The selected schedules (the whole schedule, My Schedule). */
fun Flow<Any>.selectedFlowOf(): Flow<Set<Filter>> =
    map { (it as ScheduleState).selectedSchedule }

/**
 * Each filtering change as a request to load the items again, starting with the empty filtering
 * (no filter yet), so the first load does not wait for the filtering.
 */
fun <T> Flow<T?>.withEmptyState(): Flow<ScheduleAction> =
    onStart { emit(null) }.distinctUntilChanged().map { ScheduleAction.LoadItems }
