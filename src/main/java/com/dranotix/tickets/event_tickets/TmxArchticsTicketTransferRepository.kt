/*
 * Fetches Archtics transfer ticket details for one input string through Service and wraps the
 * result in Either.Data. Any failure except cancellation is turned into an error code and message,
 * reported through HandlerErrorResponse.handlerError, and returned to the caller as Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.event_tickets.TicketTransferRepository.Service
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class TmxArchticsTicketTransferRepository(
    private val service: Service
) : TicketTransferRepository<String> {
    override suspend fun fetchTransferTickets(input: String): Either<String, List<TmxTransferDetailItem>> {
        return try {
            val data = service.getArchticsTransferTickets(
                input
            )
            Either.Data(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val errorCode: Int
            val errorMessage: String
            // For a retrofit HttpException, the code and message come from the HTTP response
            // status.
            if (e is HttpException) {
                errorCode = e.code()
                errorMessage = e.message()
            } else if (e is IOException || e is Exception) {
                errorCode = e.cause.hashCode()
                errorMessage = e.message ?: ""
            } else {
                errorCode = 0
                errorMessage = ""
            }

            // Reporting is only a side effect, so the caller sees just Either.Error and must not
            // expect the code or message in it.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode.toDouble(),
                    errorMessage
                )
            )
            Either.Error("")
        }
    }
}
