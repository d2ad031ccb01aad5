/*
 * Keeps the tickets shown by a barcode pager and converts positions between the full list and the
 * filtered list of tickets that can show a barcode. The filtered list is built again on every
 * read, so after swapTickets every position lookup follows the new list. From SharedPreferences
 * and the event date, it also decides whether the popup about rotating tickets should show. After
 * showing it, the caller must save the popup time and clear the time-changed flag, as the
 * presenter does.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil

internal class TmxTicketBarcodePagerModel(var availableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
                                          val startPosition: Int,
                                          private val sharedPreferences: SharedPreferences) {

    private val firstAvailableTicket: TmxEventTicketsResponseBody.EventTicket?
        get() = availableTickets.firstOrNull()

    /**
     * Converts an index in the filtered list into the same ticket's index in the full list,
     * matching by ticket id. For example, with a full list [A,B,C] and a filtered list [B,C],
     * index 1 gives 2. It returns 0 when the filtered list is empty or no id matches. The index
     * must lie inside the filtered list.
     */
    fun getCurrentTicketPosition(index: Int): Int {
        if (ticketsAvailableToRenderBarcode.isEmpty()) return 0

        val
            position = availableTickets
            .indexOfFirst { it.mTicketId == ticketsAvailableToRenderBarcode[index].mTicketId }

        return if (position < 0) 0 else position
    }

    fun getVipColor(position: Int): Int? {
        // A bad position or a null inside the lookup gives null, which means no VIP color.
        return try {
            availableTickets[position].getVipColor()
        } catch (e: NullPointerException) {null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    val ticketsAvailableToRenderBarcode: MutableList<TmxEventTicketsResponseBody.EventTicket>
        get() {
            // A ticket is kept if any one of these holds: it is delayed, it has a delivery service
            // type other than empty, NONE or UNKNOWN, it passes the render check, or it is an
            // identity entry.
            return availableTickets.filterTo(ArrayList()) {
                val delayedTicket = it.isInDelayedStatus()
            val deliverable = it.mDeliveryServiceType?.let { deliveryServiceType ->
                deliveryServiceType.isNotEmpty() && !deliveryServiceType.equals("NONE", true) &&
                        !deliveryServiceType.equals("UNKNOWN", true)
            } ?: false
            // && binds tighter than ||, so a render status of AVAILABLE passes on its own. NOT
            // AVAILABLE passes only with a barcode or a barcode URL.
            val rendered = it.mRenderStatus.equals("AVAILABLE", true) || "NOT AVAILABLE".equals(it.mRenderStatus, true) &&
                    (!it.barcode.isNullOrEmpty() || (!it.barcodeUrl.isNullOrEmpty()))
            
            delayedTicket || deliverable || rendered || it.getIsIdentityEntry()
            }
        }

    val startPositionForBarcode: Int
    get() {

        // Converts startPosition in the full list into an index in the filtered list. It gives 0
        // if startPosition is out of range or that ticket was filtered out.
        val startTicket = availableTickets.getOrNull(startPosition) ?: return 0
        val index = ticketsAvailableToRenderBarcode.indexOfFirst {
            it.mTicketId == startTicket.mTicketId
        }

        return if (index < 0) 0 else index
    }

    fun swapTickets(allTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>) {
        availableTickets = allTickets
    }

    val imageUrl: String
        get() = firstAvailableTicket?.mEventImageLink ?: ""

    /**
     * Check to see TOTP information is relevant to ticket
     */
    private fun hasRETTickets(): Boolean {
        // Unlike the barcode model, these comparisons are exact and case-sensitive.
        val isTOTP = { segmentType: String? ->
            segmentType == "ROTATING_SYMBOLOGY" || segmentType == "NFC_ROTATING_SYMBOLOGY"
        }

        return if (availableTickets.isEmpty()) {
            false
        } else availableTickets.any { ticket ->
            isTOTP(ticket.delivery?.segmentType)
        }
    }

    /**
     * Get the event start date for comparison with the current date to see if game day
     */
    private val eventDate: TmxEventListResponseBody.EventDate?
        get() = firstAvailableTicket?.mEventDate

    /**
     * Whether the TOTP popup should be shown: rotating tickets on game day, the
     * time was changed and the popup was not shown recently
     */
    fun needShowTOTPPopup(): Boolean {
        return hasRETTickets()
                && DateUtil.isGameDay(eventDate, false)
                && hasTimeBeenChanged()
                && ntpPopupWasLongAgo()
    }

    private fun hasTimeBeenChanged(): Boolean {
        return sharedPreferences.getBoolean(TIME_CHANGED_PREF, false)
    }

    private fun ntpPopupWasLongAgo(): Boolean {
        // Returns true if the popup was never shown, and otherwise only once more than thirty
        // minutes have passed since it was last shown.
        if (!sharedPreferences.contains(NTP_POPUP_TIME)) return true

        val lastTimePopupShown = sharedPreferences.getLong(NTP_POPUP_TIME, 0)
        return System.currentTimeMillis() - lastTimePopupShown > THIRTY_MINUTES_MS
    }

    fun saveNtpPopupTime() {
        sharedPreferences.edit().putLong(NTP_POPUP_TIME, System.currentTimeMillis()).apply()
    }

    fun clearTimeBeenChangedFlag() {
        sharedPreferences.edit().remove(TIME_CHANGED_PREF).apply()
    }

    companion object {
        private const val TIME_CHANGED_PREF = "time_changed_pref"
        private const val NTP_POPUP_TIME = "ntp_popup_time"
        /**
         * 1000 × 60 × 30 = 1,800,000 ms.
         */
        private const val THIRTY_MINUTES_MS = 1000 * 60 * 30
    }
}
