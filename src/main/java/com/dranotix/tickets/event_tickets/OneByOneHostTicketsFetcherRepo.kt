/*
 * Fetches an event's tickets by making one service call per host order and merging every
 * successful response into a single response body. Each call runs on Dispatchers.IO. Coroutine
 * cancellation is rethrown, while any other failure is reported to HandlerErrorResponse and
 * becomes an Either.Error with an empty string. fetchTickets always returns Either.Data, which may
 * hold nothing if there are no host orders. mergeTicketResponses appends tickets, voided orders
 * and polling orders into the combined body, stamping each new ticket with its response's combined
 * JWT.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class OneByOneHostTicketsFetcherRepo(
  private val service: HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository {

  private suspend fun makeGetTicketsCallAsync(
    globalId: String,
    token: String?,
    packageName: String?,
    eventId: String,
    queries: Map<String, String>
  ): Either<String, TmxEventTicketsResponseBody> =
    try {
      withContext(Dispatchers.IO) {
        Either.Data(
            service.getTickets(globalId, token, packageName, eventId, queries)
        )
      }
    } catch (e: Throwable) {
      // Rethrowing keeps structured cancellation working instead of reporting a cancelled fetch as
      // a failed request.
      if (e is CancellationException) throw e
      when (e) {
        is HttpException -> {
          // For HTTP failures, the status code and status message from the response are reported.
          val code = e.code()
          val message = e.message()

          HandlerErrorResponse.handlerError.sendErrorResponse(
              ErrorResponse(statusCode = code.toDouble(), message)
          )
        }

        is IOException, is Exception -> {
          // Any other Exception is reported with the hash code of its cause as the status (0 when
          // there is no cause) and its message, or "" if it has none.
          val message = e.message

          HandlerErrorResponse.handlerError.sendErrorResponse(
              ErrorResponse(statusCode = (e.cause?.hashCode() ?: 0).toDouble(), message ?: "")
          )
        }

        else -> {
          // Reached only by Throwables that are not Exceptions, such as Errors, which are reported
          // with status 0 and no message.
          HandlerErrorResponse.handlerError.sendErrorResponse(
              ErrorResponse(statusCode = 0.0, "")
          )
        }
      }
      // The error payload is empty, so the details reach only the error handler.
      Either.Error("")
    }

  override suspend fun fetchTickets(
    eventInfo: TmxEventListModel.EventInfo,
    globalId: String,
    isNfcSupported: Boolean,
    deviceKeyId: String?,
    deviceKeySignature: String?,
    packageName: String?,
    token: String?
  ): Either<String, TmxEventTicketsResponseBody> {
    // The map runs the suspend calls one after another, in host-order order; a null host-order
    // list gives an empty list and no calls.
    val callStack: List<Either<String, TmxEventTicketsResponseBody>> =
      eventInfo.mHostOrders?.map { hostOrder: TmxEventListResponseBody.HostOrder ->
        val queryParams =
          mutableMapOf(
              "orderIds[]" to (hostOrder.mOrderId ?: "null"),
              "tapOrderIds[]" to (hostOrder.mLegacyOrderId ?: "null"),
              "tapEventIds[]" to
                  ((if (eventInfo.tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild)
                      null
                      else eventInfo.tapEventId)
                      ?: "null"),
              "nfcCapableDevice" to isNfcSupported.toString()
          )

        // Device key parameters are sent only when supplied; a missing order id, by contrast, is
        // sent as the literal text "null".
        if (deviceKeyId != null) queryParams["deviceKeyId"] = deviceKeyId
        if (deviceKeySignature != null) queryParams["deviceKeySignature"] = deviceKeySignature

        // A missing event id is sent as an empty path segment.
        var eventId: String = eventInfo.mEventId ?: ""

        makeGetTicketsCallAsync(globalId, token, packageName, eventId, queryParams)
      } ?: listOf()

    val combinedData = TmxEventTicketsResponseBody()
    // Only data results reach the second lambda of wrap, which merges them; the first lambda does
    // nothing.
    callStack.forEach { res ->
      res.wrap({ }) {
        combinedData.mergeTicketResponses(it)
      }
    }

    return Either.Data(combinedData)
  }
}

private fun TmxEventTicketsResponseBody.mergeTicketResponses(
  ticketResponseBody: TmxEventTicketsResponseBody
): TmxEventTicketsResponseBody = this.also {

  // The JWT is taken per response, so tickets from different host orders keep their own combined
  // JWT, and an empty or missing one leaves the tickets untouched.
  val combinedJwt: String? = ticketResponseBody.globalPassData?.platform?.combinedJwt

  ticketResponseBody.tickets?.let { newTickets ->
    if (!combinedJwt.isNullOrEmpty()) {
      for (ticket in newTickets) {
        ticket.mCombinedJwt = combinedJwt
      }
    }

    // The append happens only when the receiver's list is non-null; otherwise the new items are
    // dropped.
    tickets?.addAll(newTickets)
  }

  ticketResponseBody.voidedOrders?.let { voidedOrders?.addAll(it) }

  ticketResponseBody.pollingOrders?.let { pollingOrders?.addAll(it) }
}
