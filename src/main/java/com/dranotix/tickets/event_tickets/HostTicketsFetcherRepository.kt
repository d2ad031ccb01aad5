/*
 * Fetches secure host tickets for an event through a Retrofit service and wraps the result in
 * Either. fetchTickets builds the query options and calls the service on the IO dispatcher. It
 * returns the response as Data. On failure it sends a code and message to HandlerErrorResponse and
 * returns an Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.io.IOException
import java.util.LinkedHashMap

internal class HostTicketsFetcherRepository(private val service: Service) :
    TicketsFetcherRepository {
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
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
        return try {

            // LinkedHashMap keeps insertion order, so nfcCapableDevice comes before the device key
            // parameters, which are added only when they are not null.
            val options = LinkedHashMap<String, String>()
            options["nfcCapableDevice"] = isNfcSupported.toString()
            deviceKeyId?.let {
                options["deviceKeyId"] = it
            }
            deviceKeySignature?.let {
                options["deviceKeySignature"] = it
            }
            val eventTicketsResponse = withContext(Dispatchers.IO) {
                service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventInfo.globalEventId ?: "",
                    options
                )
            }
            Either.Data(eventTicketsResponse)
        } catch (e: Throwable) {
            // Cancellation is thrown again so the calling coroutine still stops, rather than being
            // reported as a fetch error.
            if (e is CancellationException) throw e
            // HTTP failures report their status code. Other exceptions report the hash of their
            // cause, which is 0 when the cause is null. Throwables that are not exceptions report
            // 0.
            val code = when (e) {
                is HttpException -> e.code()
                is IOException, is Exception -> e.cause.hashCode()
                else -> 0
            }
            val message = when (e) {
                is HttpException -> e.message()
                is IOException, is Exception -> e.message ?: ""
                else -> ""
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(code.toDouble(), message)
            )
            Either.Error("")
        }
    }

}
