package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

/**
 * Date checks of the next home game module.
 */
interface NextHomeDateManager {
    /** True when the ISO-8601 instant [datetimeString] is later than now. */
    fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean
}
