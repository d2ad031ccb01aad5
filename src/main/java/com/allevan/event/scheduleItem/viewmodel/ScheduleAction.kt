/*
 * Defines the closed set of actions for the schedule screen as subclasses of one sealed class.
 * Every subclass except ScreenLoaded is marked for kotlinx serialization. The nested User object
 * only groups tap and selection actions, and each of them still extends ScheduleAction directly.
 */
package com.allevan.event.scheduleItem.viewmodel

import androidx.fragment.app.DialogFragment
import com.allevan.event.data.TimedScheduleItem
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import serialization.ZonedDateTimeSerializer

/**
 * Because the base is sealed and serializable, kotlinx serializes subclasses polymorphically,
 * writing a type discriminator with each value.
 */
@Serializable
sealed class ScheduleAction {

    @Serializable
    data object LoadDatePicker : ScheduleAction()

    @Serializable
    data class LoadContent(val purge: Boolean) : ScheduleAction()

    @Serializable
    data object LoadItems : ScheduleAction()

    // Not serializable: it carries a fragment instance.
    data class ScreenLoaded(val layout: DialogFragment) : ScheduleAction()

    @Serializable
    data class InterestsUpdated(val interests: Set<String>) : ScheduleAction()

    @Serializable
    data class LoadedItemsFromDatabase(val items: List<TimedScheduleItem>) : ScheduleAction()

    @Serializable
    data class MyScheduleIdsUpdated(val ids: Set<Long>) : ScheduleAction()

    /**
     * User holds no state; an exhaustive when over ScheduleAction must also cover these nested
     * classes, named as ScheduleAction.User.X.
     */
    object User {

        /**
         * This class carries the same three fields as TappedRemoveFromMySchedule, and the start
         * time may be null.
         */
        @Serializable
        data class TappedAddToMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(with = ZonedDateTimeSerializer::class)
            val startDateTime: ZonedDateTime?
        ) : ScheduleAction()

        @Serializable
        data class TappedDay(
            @Serializable(with = ZonedDateTimeSerializer::class)
            val date: ZonedDateTime
        ) : ScheduleAction()

        @Serializable
        data object TappedEditMyInterests : ScheduleAction()

        @Serializable
        data class TappedMyInterests(val selected: Boolean) : ScheduleAction()

        @Serializable
        data class TappedMySchedule(val selected: Boolean) : ScheduleAction()

        @Serializable
        data class TappedNext(
            @Serializable(with = ZonedDateTimeSerializer::class)
            val date: ZonedDateTime
        ) : ScheduleAction()

        @Serializable
        data class TappedRemoveFromMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(with = ZonedDateTimeSerializer::class)
            val startDateTime: ZonedDateTime?
        ) : ScheduleAction()

        @Serializable
        data class TappedScheduleItem(val scheduleItemId: Long) : ScheduleAction()

        @Serializable
        data object TappedScheduleReminders : ScheduleAction()

        @Serializable
        data object TappedSearch : ScheduleAction()

        /**
         * SelectedView must be serializable for this annotation to compile.
         */
        @Serializable
        data class ViewSelected(val selectedView: SelectedView) : ScheduleAction()
    }
}
