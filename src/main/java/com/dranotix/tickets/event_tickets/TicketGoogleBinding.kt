/*
 * Keeps one process-wide, replaceable handler through which a ticket id is sent and then observed
 * as LiveData.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
object TicketGoogleBinding {

    interface HandleTicket {
        fun sendTicketId(ticketId: String)
        fun getTicketId(): LiveData<String>
    }

    class HandleTicketImpl: HandleTicket {
        private val mutableTicketId: MutableLiveData<String> = MutableLiveData()

        override fun sendTicketId(ticketId: String) {
            // postValue can be called from any thread. Observers get the value later on the main
            // thread, and if several posts arrive before delivery, only the last one is kept.
            mutableTicketId.postValue(ticketId)
        }

        override fun getTicketId(): LiveData<String> {
            return mutableTicketId
        }

    }

    var handler: HandleTicket = HandleTicketImpl()
}
