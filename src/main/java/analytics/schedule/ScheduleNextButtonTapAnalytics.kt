/*
 * Reports a tap on a schedule screen's next button as a "schedule/next_button_tap" event. The
 * screen name and the date become the parameters, and the map is rebuilt on each track call before
 * it goes to the provider listener.
 */
package analytics.schedule

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.label
import app.analytics.screenName
import provider.ProviderListener
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public class ScheduleNextButtonTapAnalytics(
    val scheduleScreenName: String,
    val date: ZonedDateTime) : EventSink  {

    /**
     * The date is formatted in its own zone, so the time of day and the offset are dropped and not
     * converted.
     */
    override fun track(provider: ProviderListener) {

        // The date is reported as a plain calendar day
        val params = mapOf(
            EventParameter.screenName to scheduleScreenName,
            EventParameter.label to date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        )

        val eventName = EventName("schedule/next_button_tap")

        provider.onUpdate(eventName, params)
    }
}
