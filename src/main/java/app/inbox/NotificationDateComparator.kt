/*
 * Parses each notification's date string with the view model's formatter and converts it to the
 * given zone before comparing the two instants.
 */
package app.inbox

import com.allevan.leapmobile.lorroren.inbox.Notifications
import com.allevan.leapmobile.lorroren.inbox.NotificationsViewModel
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Orders notifications by date, newest first.
 */
class NotificationDateComparator(
    private val repository: NotificationsViewModel,
    private val zone: ZoneId,
) : Comparator<Notifications.Notification> {

    /**
     * Passing o2 first reverses natural order; an unparsable date throws DateTimeParseException.
     */
    override fun compare(o1: Notifications.Notification, o2: Notifications.Notification): Int = compareValues(
        ZonedDateTime.parse(o2.date, repository.dateFormatter).withZoneSameInstant(zone),
        ZonedDateTime.parse(o1.date, repository.dateFormatter).withZoneSameInstant(zone),
    )
}
