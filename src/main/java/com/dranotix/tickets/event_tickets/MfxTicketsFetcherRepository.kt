/*
 * Fetches an event's secure tickets from the Microflex backend through Retrofit and wraps the body
 * in Either. On success, the response body is returned as Either.Data. On failure, an
 * ErrorResponse is posted to the shared HandlerErrorResponse, and the method returns Either.Error
 * with an empty string, so callers must read failure details from that handler instead.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcherRepository {

    /**
     * Retrofit interface: every request carries the fixed Microflex service header plus the
     * per-call user id, access token and member id headers.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        @Headers("X-Tmx-Service:MICROFLEX")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Header("Access-Token-Mfx") accessToken: String,
            @Header("x-microflex-member-id") memberId: String,
            @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: Boolean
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
            // Runs on the IO dispatcher; the Microflex access token and member id are read at call
            // time, not when the repository is built.
            Either.Data(withContext(Dispatchers.IO) {
                service.getTickets(
                    globalId,
                    tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
                    userInfoManager.memberId,
                    eventInfo.mEventId ?: "",
                    isNfcSupported
                )
            })
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it propagates instead of being reported as a
            // fetch error.
            if (e is CancellationException) throw e
            // Non-HTTP failures report the hash code of their cause (0 without one) as the error code
            val errorCode = when (e) {
                is HttpException -> e.code()
                is IOException, is Exception -> e.cause?.hashCode() ?: 0
                else -> null
            }
            // For an HTTP failure this is the status message, such as "Not Found" alongside code
            // 404. An Error that is not an Exception yields a null code and message.
            val errorMessage: String? = when (e) {
                is HttpException -> e.message()
                is IOException, is Exception -> e.message
                else -> null
            }
            // The code is sent as a double, so 404 is reported as 404.0.
            HandlerErrorResponse.handlerError
                .sendErrorResponse(ErrorResponse(errorCode?.toDouble(), errorMessage))
            Either.Error("")
        }
    }
}
