package com.dranotix.tickets

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

/**
 * Constants and switches of the tickets SDK: the formats of the API's dates and times, the NTP
 * host the clock syncs with (set from the remote configuration), the name of the event list's
 * cache file (per API key) and the domains the auth cookies are written to.
 */
object TmxConstants {
    /** NTP host for the SDK's clock; empty means the device clock. */
    @JvmField
    var sNtpHost: String = ""

    /** Debug switches that force one delivery kind or the host-app check on. */
    @JvmField
    var sForceUps: Boolean = false

    @JvmField
    var sForceFlashSeats: Boolean = false

    @JvmField
    var sForceTmApp: Boolean = false

    /** "2027-01-21": a day, at start of day when read as a date-time. */
    @JvmField
    val DATE_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd")
        .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
        .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
        .toFormatter(Locale.US)

    /** "19:30:00": a time of day (seconds optional). */
    @JvmField
    val TIME_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("HH:mm[:ss]")
        .parseDefaulting(ChronoField.YEAR, 1970)
        .parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter(Locale.US)

    /** "2027-01-21T19:30:00Z", "...+0000" (the pending transfers' dates) or without the zone (then the event's zone applies). */
    @JvmField
    val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm[:ss][.SSS][XXX][Z]")
        .toFormatter(Locale.US)

    object Events {
        /** Cache file of the event list; TicketsSDKClient names it per API key. */
        @JvmField
        var EVENTLIST_SER_FILENAME: String = "events.ser"
    }

    object AuthDomainCaches {
        /** Domains the web views' auth cookie is set on, for the current environment. */
        @JvmStatic
        val ALL_DOMAINS: List<String>
            get() = listOf(
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                TmxGlobalConstants.HOST_AM_TICKETMASTER,
                TmxGlobalConstants.HOST_MY_TICKETMASTER
            ).distinct()
    }
}
