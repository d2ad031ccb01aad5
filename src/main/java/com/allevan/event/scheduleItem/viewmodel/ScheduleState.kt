/*
 * Holds the schedule screen state. Only the selected schedules, selected view and header are
 * serialized, while the layout, items, list and timeline are @Transient and come back as their
 * defaults after decoding.
 */
package com.allevan.event.scheduleItem.viewmodel

import androidx.fragment.app.DialogFragment
import blueprint.BlueprintState
import com.allevan.event.data.TimedScheduleItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import schedule.ScheduleType

@Serializable
data class ScheduleState(
    @Transient
    val layout: DialogFragment? = null,
    @Transient
    val items: List<TimedScheduleItem> = emptyList(),
    val selectedSchedule: Set<ScheduleType> = emptySet(),
    val selectedView: SelectedView = SelectedView.List,
    val header: ViewState.HeaderState = ViewState.HeaderState(null, null),
    @Transient
    val list: ListViewState? = null,
    @Transient
    val timeline: TimelineViewState? = null
) : BlueprintState<ScheduleState> {
    override fun stateSerializer(): KSerializer<ScheduleState> = serializer()

    /**
     * True when the selected set contains MySchedule, whatever else is also selected.
     */
    val isMyScheduleSelected: Boolean get() = selectedSchedule.contains(ScheduleType.MySchedule)
}
