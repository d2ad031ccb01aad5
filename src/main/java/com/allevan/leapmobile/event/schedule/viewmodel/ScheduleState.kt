/*
 * Holds the schedule screen's state. Serialization keeps only the selected schedule types, the
 * selected view and the header, so the @Transient dialog, items, list, timeline states and
 * my-schedule ids return to their defaults after decoding.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.event.data.TimedScheduleItem
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import schedule.ScheduleType

@Serializable
data class ScheduleState(
    @Transient val layout: DialogFragment? = null,
    @Transient val items: List<TimedScheduleItem> = emptyList(),
    val selectedSchedule: Set<ScheduleType> = emptySet(),
    val selectedView: SelectedView = SelectedView.List,
    val header: ViewState.HeaderState = ViewState.HeaderState(null, null),
    @Transient val list: ScheduleItemsUiState? = null,
    @Transient val timeline: TimelineUiState? = null,
    @Transient val myScheduleIds: Set<Long> = emptySet(),
) : ComponentSerializable<ScheduleState> {
    /**
     * Exposes the generated serializer through ComponentSerializable.
     */
    override fun serializer(): KSerializer<ScheduleState> = Companion.serializer()

    /**
     * Returns false when no schedule type is selected.
     */
    fun hasMySchedule(): Boolean {
        return selectedSchedule.contains(ScheduleType.MySchedule)
    }
}
