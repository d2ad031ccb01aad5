package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/** Asks the backend how far a started transfer action (create, cancel, accept) has got. */
interface TransferPollingApi {
    suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType): TransferPollingResponse
}
