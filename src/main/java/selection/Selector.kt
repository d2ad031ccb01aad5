package selection

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import com.allevan.leapmobile.event.schedule.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The schedule's date picker: the event's days with the selected one; null while there are no
 * days (the picker is hidden).
 */
fun Flow<Any>.selector(): Flow<ViewState.DatePickerState?> =
    map { state ->
        val header = (state as ScheduleState).header
        val dates = header.dates.orEmpty()
        val selected = header.selectedDate
        if (dates.isEmpty() || selected == null) null else ViewState.DatePickerState(dates, selected)
    }.distinctUntilChanged()
