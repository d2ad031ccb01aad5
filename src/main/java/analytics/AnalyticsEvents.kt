package analytics

import java.time.ZonedDateTime

/** The items whose adding to / removing from a favourites list is tracked (the search screen's cards). */
sealed class AnalyticsEvents {
    abstract val screenName: String
    abstract val itemId: String
    abstract val itemName: String

    /** The favourites list the item goes to, the first part of the event's name. */
    abstract val listName: String

    /** A schedule item (My Schedule), with its start time. */
    data class ScheduleItemAnalyticsEvent(
        override val screenName: String,
        val scheduleItemId: Long,
        override val itemName: String,
        val startDate: ZonedDateTime?,
    ) : AnalyticsEvents() {
        override val itemId: String get() = scheduleItemId.toString()
        override val listName: String get() = "my_schedule"
    }
}
