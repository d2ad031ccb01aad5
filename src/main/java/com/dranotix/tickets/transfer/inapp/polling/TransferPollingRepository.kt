/*
 * Passes polling-status requests straight to the injected TransferPollingApi with no caching,
 * retries or mapping, so API errors reach callers unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

class TransferPollingRepository(private val pollingService: TransferPollingApi) {

    suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ): TransferPollingResponse {
        return pollingService.getPollingStatus(source, pollingType)
    }

}
