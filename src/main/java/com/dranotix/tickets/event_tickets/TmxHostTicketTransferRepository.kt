/*
 * Fetches host transfer ticket details for a list of ids through Service. Failures follow the same
 * path as the Archtics repository: they are reported through HandlerErrorResponse.handlerError and
 * returned as Either.Error, while cancellation is rethrown.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.event_tickets.TicketTransferRepository.Service
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.Either
import kotlin.coroutines.cancellation.CancellationException

class TmxHostTicketTransferRepository(
    private val service: Service
) : TicketTransferRepository<List<String>> {
    override suspend fun fetchTransferTickets(input: List<String>): Either<String, List<TmxTransferDetailItem>> {
        return try {
            // The ids are sent as one comma-joined string, for example ["a","b"] becomes "a,b".
            val data = service.getHostTransferTickets(
                input.joinToString(",")
            )
            Either.Data(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    e.cause.hashCode().toDouble(),
                    e.localizedMessage
                )
            )
            Either.Error("")
        } }
}
