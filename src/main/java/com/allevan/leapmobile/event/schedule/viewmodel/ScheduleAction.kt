/*
 * Defines the closed set of actions the schedule screen's view model can receive: loading and
 * data-update actions at the top level, and user-triggered ones nested under User, which still
 * extend ScheduleAction directly. Every subtype except ScreenLoaded is marked serializable, so an
 * action can be encoded through the sealed class's polymorphic serializer, with its concrete type
 * recorded by its serial name. Date fields are encoded with ZonedDateTimeWithInstantSerializer
 * instead of a default serializer.
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.event.data.TimedScheduleItem
import io.ZonedDateTimeWithInstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

@Serializable
sealed class ScheduleAction {
    @Serializable
    data object LoadItems : ScheduleAction()

    data class ScreenLoaded(val layout: DialogFragment) : ScheduleAction()

    @Serializable
    data object LoadDatePicker : ScheduleAction()

    @Serializable
    data class LoadContent(val purge: Boolean) : ScheduleAction()

    /**
     * Making this serializable requires TimedScheduleItem to be serializable too, because the
     * plugin resolves the list's element serializer at compile time.
     */
    @Serializable
    data class LoadedItemsFromDatabase(val items: List<TimedScheduleItem>) : ScheduleAction()

    /**
     * The ids are a Set, so duplicates collapse and their order carries no meaning.
     */
    @Serializable
    data class MyScheduleIdsUpdated(val ids: Set<Long>) : ScheduleAction()

    @Serializable
    data class InterestsUpdated(val interests: Set<String>) : ScheduleAction()

    // Actions triggered by the user on the schedule screen
    object User {
        /**
         * Each user action pins its serial name to an explicit string, so the encoded type
         * discriminator stays the same if the class is renamed or moved. A decoder must match that
         * string exactly. The start time is nullable, so an item without one can still be sent.
         */
        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedAddToMySchedule")
        data class TappedAddToMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(ZonedDateTimeWithInstantSerializer::class)
            val startDateTime: ZonedDateTime?
        ) : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedDay")
        data class TappedDay(
            @Serializable(ZonedDateTimeWithInstantSerializer::class)
            val date: ZonedDateTime
        ): ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedEditMyInterests")
        data object TappedEditMyInterests : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedMyInterests")
        data class TappedMyInterests(val selected: Boolean) : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedMySchedule")
        data class TappedMySchedule(val selected: Boolean) : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedNext")
        data class TappedNext(
            @Serializable(ZonedDateTimeWithInstantSerializer::class)
            val date: ZonedDateTime
        ) : ScheduleAction()

        /**
         * This mirrors TappedAddToMySchedule field for field, including the nullable start time.
         */
        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedRemoveFromMySchedule")
        data class TappedRemoveFromMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(ZonedDateTimeWithInstantSerializer::class)
            val startDateTime: ZonedDateTime?,
        ) : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedScheduleItem")
        data class TappedScheduleItem(val scheduleItemId: Long) : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedScheduleReminders")
        data object TappedScheduleReminders : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedSearch")
        data object TappedSearch : ScheduleAction()

        @Serializable
        @SerialName("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.ViewSelected")
        data class ViewSelected(val selectedView: SelectedView) : ScheduleAction()
    }
}
