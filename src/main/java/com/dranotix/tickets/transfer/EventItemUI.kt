/*
 * Turns event models into list rows and picks the status label for each event. mapToEventItemUI
 * sorts events by date. When the events redesign is on, it finds the earliest event dated from
 * today to ten days ahead, moves it to the front and wraps it as a HeroItemUI; every other event
 * becomes an EventItemUI. The companion field heroCardPosition carries the chosen index from
 * identifyHeroCard through filterDate into mapToEventItemUI, so these steps must run in that order
 * within one call. getStatusLabelResources works on its own and maps an event's status or resale
 * orders to a label resource.
 */
package com.dranotix.tickets.transfer

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class EventItemUI(
    val eventInfo: TmxEventListModel.EventInfo
) : EventListItemUI {
    override val viewType: Int = 1

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        // Both branches use hard casts, so the holder must match the redesign setting and item
        // must be an EventItemUI, or a ClassCastException is thrown.
        if (configManager != null && configManager.isEventsRedesignEnabled) {
            (viewHolder as TmxEventListAdapter.EventViewHolder).bindItems((item as EventItemUI).eventInfo)
        } else {
            (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo) // Hero/Event are 2 vh with same UI
        }

    }

    companion object {

        /**
         * This mutable state is shared by every caller of the companion. A value of -1 means there
         * is no hero. Between calls it holds -1, because filterDate and mapToEventItemUI reset it.
         */
        private var heroCardPosition = -1
        private const val MAX_DAYS_DIFF = 10
        private const val MIN_DAYS_DIFF = 0
        private const val DAY_MILLI_SECONDS = 24 * 60 * 60 * 1000L // 24 hours * 60 minutes * 60 seconds * 1000 milliseconds

        /**
         * The hero is only placed when the redesign is on and the chosen event is not in the past.
         * It is moved to index 0, and the other events keep their sorted order. In every other
         * case the sorted list comes back unchanged and heroCardPosition is cleared.
         */
        private fun filterDate(
            items: List<TmxEventListModel.EventInfo>,
            configManager: ConfigManager
        ): List<TmxEventListModel.EventInfo> {
            val list = sortEventByDate(items)
            return if(configManager.isEventsRedesignEnabled){
                identifyHeroCard(list)
                val position = heroCardPosition
                buildList {
                    if(position >= 0 && position < list.size && !list[position].mIsPastEvent) {
                        add(list[position])
                        list.filterIndexed { index, _ -> index != position }.forEach { item -> add(item) }
                    } else {
                        heroCardPosition = -1
                        addAll(list)
                    }
                }
            } else {
                list
            }
        }

        private fun getStatusLabel(
            @StringRes textId: Int,
            @ColorRes bgId: Int
        ): StatusLabelResource {
            return StatusLabelResource(
                textId,
                bgId
            )
        }

        /**
         * The caller must pass an event whose mHostOrders is non-null and non-empty, because of
         * the !! below. Any two or more orders give the "multiple" label, whatever their statuses.
         * A single order is matched by status, then by attendee banner, and otherwise no label is
         * returned.
         */
        private fun getThirdPartyResaleStatusLabel(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? {

            val statusList = eventInfo.mHostOrders!!.map { order -> order.mOrderStatus }.toList()

            return when {
                statusList.size > 1 -> getStatusLabel(
                        textId = R.string.tickets_order_status_ticket_multiple,
                        bgId = R.color.tickets_order_status_background
                    )
                statusList.firstOrNull().equals("CONFIRMED", ignoreCase = true) -> getStatusLabel(
                        textId = R.string.tickets_order_status_confirmed,
                        bgId = R.color.tickets_order_status_background
                    )
                statusList.firstOrNull().equals("TICKET_NOTIFICATION", ignoreCase = true) -> getStatusLabel(
                        textId = R.string.tickets_order_delayed,
                        bgId = R.color.tickets_order_status_background
                )
                eventInfo.isAttendeeBannerEnabled -> getStatusLabel(
                    textId = R.string.tickets_event_status_assign_flow,
                    bgId = R.color.tickets_orange
                )
                else -> null
            }
        }

        /**
         * Picks the index of the earliest parseable date within range. before() is strict, so when
         * two dates are equal the lower index is kept.
         */
        private fun identifyHeroCard(eventInfo: List<TmxEventListModel.EventInfo>) {
            val currentDate = Date()
            var minimumDateDifference: Date? = null
            heroCardPosition = -1

            eventInfo.forEachIndexed { index, info ->
                val eventDate = parseEventDate(info.mEventDate?.mDate)
                if (eventDate != null && isDateWithinRange(eventDate, currentDate)) {
                    if (minimumDateDifference == null || eventDate.before(minimumDateDifference)) {
                        minimumDateDifference = eventDate
                        heroCardPosition = index
                    }
                }
            }
        }
        /**
         * Integer division truncates toward zero. For example, an event dated today at midnight,
         * checked at 15:00, gives -15h / 24h = 0 days and is counted in range. An event 10 days
         * and 23 hours ahead gives 10 and is counted too, while 11 days ahead is not. The accepted
         * range is 0 to 10 inclusive.
         */
        private fun isDateWithinRange(itemDate: Date, currentDate: Date): Boolean {
            // Calculate the difference in milliseconds
            val diffInMillis = itemDate.time - currentDate.time
            // Convert the difference to days
            val diffInDays = diffInMillis / DAY_MILLI_SECONDS
            return diffInDays in MIN_DAYS_DIFF until MAX_DAYS_DIFF+1
        }

        /**
         * mDate must match TmxConstants.DATE_FORMAT, because LocalDate.parse throws on other text.
         * The result is midnight at the start of that day in the device's time zone.
         */
        private fun parseEventDate(dateStr: String?): Date? {
            return dateStr?.let {
                Date.from(
                    LocalDate.parse(it, TmxConstants.DATE_FORMAT)
                        .atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                )
            }
        }

        /**
         * Only the date part of mDateTime is compared, so events on the same day keep their input
         * order, since sortedBy is stable.
         */
        private fun sortEventByDate(
            events: List<TmxEventListModel.EventInfo>
        ) : List<TmxEventListModel.EventInfo> {
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

            // Events without a parseable date are sorted last
            return events.sortedBy { info ->
                info.mEventDate
                    ?.mDateTime
                    ?.let { runCatching { LocalDateTime.parse(it, formatter).toLocalDate() }.getOrElse { LocalDate.MAX } }
                    ?: LocalDate.MAX
            }
        }

        /**
         * Removes rows in place through the iterator so the list is not changed while it is being
         * iterated. HeroItemUI and ErrorItemUI rows stay, because neither is an EventItemUI.
         */
        fun clear(
            items: MutableList<EventListItemUI>
        ) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() is EventItemUI) {
                    iterator.remove()
                }
            }
        }

        /**
         * The first match wins. Past events get no label, and event status checks come before
         * resale orders and the attendee banner. The resale branch requires non-empty mHostOrders,
         * which keeps the !! in getThirdPartyResaleStatusLabel from failing.
         */
        fun getStatusLabelResources(
            eventInfo: TmxEventListModel.EventInfo
        ): StatusLabelResource? {

            return when {
                eventInfo.mIsPastEvent -> null
                eventInfo.eventStatus.equals("POSTPONED",ignoreCase = true) -> getStatusLabel(
                    textId = R.string.tickets_event_status_postponed,
                    bgId = R.color.tickets_order_status_background
                )
                // This is the only label built with the three-argument constructor, passing true
                // as its third value.
                eventInfo.eventStatus.equals("CANCELLED",ignoreCase = true) -> {
                    StatusLabelResource(
                        R.string.tickets_event_status_canceled,
                        R.color.tickets_error_mars_red,
                        true
                    )
                }

                eventInfo.eventStatus.equals("RESCHEDULED",ignoreCase = true) -> getStatusLabel(
                    textId = R.string.tickets_event_status_rescheduled,
                    bgId = R.color.tickets_order_status_background
                )

                eventInfo.eventStatus.equals("NEWDATE",ignoreCase = true) -> getStatusLabel(
                    textId = R.string.tickets_event_status_new_date,
                    bgId = R.color.tickets_event_status_rescheduled_color
                )

                eventInfo.mThirdPartyResale && eventInfo.mHostOrders?.isNotEmpty() == true -> {
                    getThirdPartyResaleStatusLabel(eventInfo)
                }

                eventInfo.isAttendeeBannerEnabled -> getStatusLabel(
                    textId = R.string.tickets_event_status_assign_flow,
                    bgId = R.color.tickets_orange
                )


                else -> null
            }
        }

        /**
         * Relies on filterDate having placed the hero at index 0. Only the first element can
         * become a HeroItemUI, because heroCardPosition is reset right after it is used.
         */
        fun mapToEventItemUI(
            eventInfoList: List<TmxEventListModel.EventInfo>,
            configManager: ConfigManager
        ): List<EventListItemUI> {
            val list = ArrayList<EventListItemUI>()
            filterDate(
                items = eventInfoList,
                configManager = configManager
            ).forEach {
                if(heroCardPosition != -1){
                    list.add(HeroItemUI(heroEventInfo = it))
                    heroCardPosition = -1   // hero card shown
                }else {
                    list.add(EventItemUI(eventInfo = it))
                }
            }
            return list
        }
    }
}
