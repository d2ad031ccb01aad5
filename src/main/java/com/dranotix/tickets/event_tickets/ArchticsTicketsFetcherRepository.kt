/*
 * Fetches the tickets for one event through a Retrofit service. The call runs on Dispatchers.IO
 * and sends the global user id, integrity token and package name as headers, and device details as
 * query parameters. A successful response comes back as Either.Data. Any failure other than
 * cancellation is first reported through HandlerErrorResponse and then returned as Either.Error.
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
import java.io.IOException

internal class ArchticsTicketsFetcherRepository(
    private val service: Service
): TicketsFetcherRepository {
    interface Service {
        /**
         * Every request carries the fixed header "isArchtics: true". The event id fills the path
         * segment, and options become query parameters.
         */
        @retrofit2.http.GET("events/securetickets/{eventId}.json")
        @retrofit2.http.Headers("isArchtics: true")
        suspend fun getTickets(
            @retrofit2.http.Header("X-Tmx-Global-User-Id") globalId: String,
            @retrofit2.http.Header("x-play-integrity-token") integrityToken: String?,
            @retrofit2.http.Header("x-play-integrity-package-name") packageName: String?,
            @retrofit2.http.Path("eventId") eventId: String,
            @retrofit2.http.QueryMap options: Map<String, String>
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
            // nfcCapableDevice is always sent as "true" or "false", while the device key fields
            // are added only when non-null. For example, isNfcSupported=false with a null
            // deviceKeyId gives just nfcCapableDevice=false.
            val options = mutableMapOf<String, String>()
            options.put("nfcCapableDevice", isNfcSupported.toString())
            deviceKeyId?.let {
                options.put("deviceKeyId", it)
            }
            deviceKeySignature?.let {
                options.put("deviceKeySignature", it)
            }
            Either.Data(withContext(Dispatchers.IO) {
                service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventInfo.mEventId ?: "",
                    options
                )
            })
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the coroutine's cancellation propagates. Without this,
            // the Throwable clause below would catch it and report it as an error.
            throw cancellation
        } catch (throwable: Throwable) {
            var code = 0
            var message = ""
            // HttpException supplies the HTTP status code and message. Throwables that are not
            // Exceptions keep code 0.
            when (throwable) {
                is HttpException -> {
                    code = throwable.code()
                    message = throwable.message()
                }

                is IOException, is Exception -> {
                    code = throwable.cause.hashCode()
                    message = throwable.message ?: ""
                }
            }
            // ErrorResponse takes the code as a Double. The report is sent before the error result
            // is returned.
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(code.toDouble(), message))
            Either.Error("")
        }
    }
}
