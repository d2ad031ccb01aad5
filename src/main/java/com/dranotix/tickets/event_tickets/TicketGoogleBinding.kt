package com.dranotix.tickets.event_tickets

import androidx.lifecycle.p_2
import u6.t_2

object TicketGoogleBinding {

    interface HandleTicket {
        fun sendTicketId(ticketId: String)
        fun getTicketId(): p_2<String>
    }

    class HandleTicketImpl: HandleTicket {
        private val mutableTicketId: t_2<String> = t_2()

        override fun sendTicketId(ticketId: String) {
            mutableTicketId.l(ticketId)
        }

        /**
         * Returns the same instance sendTicketId writes into.
         */
        override fun getTicketId(): p_2<String> {
            return mutableTicketId
        }

    }

    /**
     * This is a mutable property on a singleton, so the whole process shares one handler and it
     * can be replaced.
     */
    var handler: HandleTicket = HandleTicketImpl()
}
