/*
 * Turns a discovery event into a subtitle and publishes it on one of three LiveData streams.
 * setSubtitle parses start and end values through getDate and getDateTime, then takes the first
 * matching case: a missing start date or multiple dates posts a string-resource SubtitleVenue,
 * while multi-day, timed entry or the default posts a SubtitleDate. Plain titles go to a third
 * stream. All writes use postValue, so callers may be on any thread.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.extension.hasMultipleDatesAndTimes
import com.dranotix.purchase.internal.extension.isStartDateMissing
import com.dranotix.purchase.internal.extension.isTimedEntry
import com.dranotix.purchase.internal.ui.ticket.entity.DateType
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber
import androidx.lifecycle.MutableLiveData

internal class SubtitleDateFormatterImpl: SubtitleDateFormatter {

    private val subtitleTextMutableLiveData = MutableLiveData<SubtitleVenue>()
    private val subtitleDirectTextMutableLiveData = MutableLiveData<String>()
    private val subtitleDateMutableLiveData = MutableLiveData<SubtitleDate>()
    /**
     * Used only for the fallback case: TBA when timeTBA is exactly true, while false or null give
     * DEFAULT_DATE.
     */
    private fun dateType(discoveryEvent: DiscoveryEvent): DateType {
        return when {
            discoveryEvent.timeTBA == true -> DateType.START_DATE_WITH_TBA
            else -> DateType.DEFAULT_DATE
        }

    }

    /**
     * Parses a yyyy-MM-dd string. Null input returns null, and malformed input, such as a
     * single-digit month, is logged and returns null instead of throwing.
     */
    private fun getDate(localDate: String?): LocalDate? {
        localDate ?: return null
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return try {
            val parsedLocalDate = LocalDate.parse(localDate, formatter)
            parsedLocalDate
        } catch (e: Exception) {
            Timber.e("Date parsing error: $e")
            null
        }
    }


    /**
     * The time of day is the clock time in whatever zone or offset the date string carries, not
     * converted to the venue zone; a date ending T19:30:00Z gives 19:30 on the localDate day.
     * Returns null when either input is null or either parse fails.
     */
    private fun getDateTime(date: String?, localDate: String?): LocalDateTime? {
        var formattedDateTime: LocalDateTime? = null
        if (date != null && localDate != null) {
            try {
                // Keeps the time of day from the zoned date and the calendar date from the local date
                val inputDateTime = ZonedDateTime.parse(date).toLocalDateTime()
                val parsedDate = LocalDate.parse(localDate, DateTimeFormatter.ISO_LOCAL_DATE)
                val time = inputDateTime.toLocalTime()
                formattedDateTime = LocalDateTime.of(parsedDate, time)
            } catch (e: Exception) {
                Timber.e("DateTime parsing error: $e")            }
            Timber.e("Date getDate = $formattedDateTime")
        }
        return formattedDateTime
    }

    override fun setSubtitle(discoveryEvent: DiscoveryEvent) {
        // Only the first venue supplies the zone and the name; a null or empty venue list gives
        // null.
        val timeZone = discoveryEvent.venues?.getOrNull(0)?.timezone
        val startDateTime = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val endDateTime = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)
        val localStartTime = discoveryEvent.localStartTime
        val startLocalDate = getDate(discoveryEvent.localStartDate)
        val endLocalDate = getDate(discoveryEvent.localEndDate)
        // Needs a raw end string that differs textually from the start and also parses; equal
        // strings or an unparseable end fall through to the later cases.
        val showMultiDay = discoveryEvent.localEndDate!=null && discoveryEvent.localEndDate != discoveryEvent.localStartDate  && (endLocalDate != null )

        // Order matters: a missing start date or multiple dates wins over multi-day, and multi-day
        // wins over timed entry, so a timed-entry event spanning different days is posted as
        // MULTI_DAY.
        when{
            discoveryEvent.isStartDateMissing() -> {
                // These two cases write to the venue text stream, not the date stream, so the last
                // SubtitleDate posted stays unchanged.
                subtitleTextMutableLiveData.postValue(SubtitleVenue(dateId = R.string.tm_purchase_date_tba, venueName = discoveryEvent.venues?.getOrNull(0)?.name))
                return
            }
            discoveryEvent.hasMultipleDatesAndTimes() -> {
                subtitleTextMutableLiveData.postValue(SubtitleVenue(dateId = R.string.tm_purchase_multiple_dates, venueName = discoveryEvent.venues?.getOrNull(0)?.name))
                return
            }
            showMultiDay ->
            {
                val subtitle = SubtitleDate(dateType = DateType.MULTI_DAY, startDateTime = startDateTime, startDate = startLocalDate, zoneIdString = timeZone,venueName = discoveryEvent.venues?.getOrNull(0)?.name, localStartTime = localStartTime, endDateTime = endDateTime, endDate = endLocalDate)
                subtitleDateMutableLiveData.postValue(subtitle)
                return
            }
            discoveryEvent.isTimedEntry() -> {
                val subtitle = SubtitleDate(dateType = DateType.TIMED_ENTRY, startDateTime = startDateTime, startDate = startLocalDate, zoneIdString = timeZone,venueName = discoveryEvent.venues?.getOrNull(0)?.name, localStartTime = localStartTime, endDateTime = endDateTime, endDate = endLocalDate)
                subtitleDateMutableLiveData.postValue(subtitle)
                return
            }
            else ->{
                // The fallback still passes the end values, which are null when the end is missing
                // or fails to parse.
                val subtitle = SubtitleDate(dateType = dateType(discoveryEvent), startDateTime = startDateTime,startDate = startLocalDate, zoneIdString = timeZone,venueName = discoveryEvent.venues?.getOrNull(0)?.name, localStartTime = localStartTime, endDateTime = endDateTime, endDate = endLocalDate)
                subtitleDateMutableLiveData.postValue(subtitle)
                return
            }
        }
    }
    /**
     * Skips all parsing and updates only the direct text stream.
     */
    override fun setSubtitle(title: String) {
        subtitleDirectTextMutableLiveData.postValue(title)
    }

    override fun getSubtitleTextLiveDate(): LiveData<SubtitleVenue> {
        return subtitleTextMutableLiveData
    }
    override fun getSubtitleDirectTextLiveData(): LiveData<String> {
        return subtitleDirectTextMutableLiveData
    }

    override fun getSubtitleDateLiveData(): LiveData<SubtitleDate> {
        return subtitleDateMutableLiveData
    }
}
