/*
 * Decides whether the game day entry should be shown by combining two independent switches with an
 * event-timing check. One flag and URL come from response headers through
 * retrieveGameDayFromHeaders, and the other pair comes from setApigeeGameDay. clear resets both
 * pairs. shouldShowGameDay needs both flags set, at least one event starting within a day, and a
 * non-empty URL.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

class GameDayManager {

    private var apigeeGameDayEnabled: Boolean = false
    private var tmxGameDayEnabled: Boolean = false

    private var apigeeGameDayUrl: String? = null
    private var tmxGameDayUrl: String? = null

    private fun validateIfEventIsToday(events: List<TmxEventListModel.EventInfo>): Boolean {
        val sortedEventList = events.sortedBy {
            DateUtil.getMillisToEventStart(it.mEventDate)
        }
        for (event in sortedEventList) {
            // An event starting within one day (in millis) counts as today
            if (DateUtil.getMillisToEventStart(event.mEventDate) <= 86_400_000L) {
                return true
            }
        }
        return false
    }

    fun clear() {
        this.apigeeGameDayEnabled = false
        this.tmxGameDayEnabled = false
        this.apigeeGameDayUrl = null
        this.tmxGameDayUrl = null
    }

    fun getGameDayUrl(): String? {
        // The header URL wins, and the other URL is used only while no header URL has arrived
        // since the last clear.
        return tmxGameDayUrl ?: apigeeGameDayUrl
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?) {
        headers?.let {
            it[HEADER_GAME_DAY_ENABLED]?.let {
                // toBoolean is true only for "true" in any case, so any other header value turns
                // the flag off.
                tmxGameDayEnabled = it.toBoolean()
            }
            it[HEADER_GAME_DAY_URL]?.let {
                tmxGameDayUrl = it
            }
        }
    }
    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?) {
        apigeeGameDayEnabled = gameDayEnable
        apigeeGameDayUrl = gameDayUrl
    }

    fun shouldShowGameDay(events: List<TmxEventListModel.EventInfo>): Boolean {
        return apigeeGameDayEnabled && tmxGameDayEnabled && validateIfEventIsToday(events) && !getGameDayUrl().isNullOrEmpty()
    }

    companion object {
        private const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        private const val HEADER_GAME_DAY_URL = "X-GameDay-URL"

    }
}
