/*
 * Fetches the host tickets for one event, saves them locally, and returns them with their posting,
 * transfer and event-detail data. fetchTickets first tries to sign a device key, then calls
 * getTicketsAsync. If the response says binding is needed, it binds the device and fetches again.
 * Each path ends in processTicketsResponse, which maps and persists the fetched tickets and then
 * reads the stored list back as the result. getTicketsAsync also changes the response body and the
 * caller's EventInfo before anyone else sees them.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements TicketsFetcher for host orders, using TicketsSDKSingleton authentication for device
 * keys and its injected repositories and mappers for everything else.
 */
internal class HostTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val calriVexClock: CalriVexClock,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager
) : TicketsFetcher {

    /**
     * Runs entirely on Dispatchers.IO, so its suspending calls do not block the caller's thread.
     */
    override suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        val globalId = userInfoManager.globalUserId

        if (globalId.isNotEmpty()) {
            // Only a masked form of the user id is logged
            val displayId = when {
                // For example, a 10-character id is logged as its first 3 and last 3 characters,
                // while an id of 6 or fewer shows only its first 3.
                globalId.length <= 6 -> globalId.take(3) + "..."
                globalId.length <= 12 -> globalId.take(3) + "..." + globalId.takeLast(3)
                globalId.length <= 20 -> globalId.take(4) + "..." + globalId.takeLast(4)
                globalId.length <= 30 -> globalId.take(6) + "..." + globalId.takeLast(6)
                else -> globalId.take(8) + "..." + globalId.takeLast(8)
            }
            timber.log.Timber.i("[EmptyAssertion] Ticket fetch starting for user: $displayId")
        } else {
            timber.log.Timber.i("[EmptyAssertion] Ticket fetch starting for user: (empty)")
        }

        val deviceKeyId: String?
        val deviceKeySignature: String?
        val deviceKeyAttestationToken: String?

        val deviceBindingId = eventInfo.deviceBindingId
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()

        // A device key is signed only when binding is enabled in config and the event has a
        // deviceBindingId. A missing authentication object, a missing device key or a failed
        // signing all give null, and the fetch goes ahead without device key parameters.
        val deviceKeySignResult = (if (
            configManager.isSafetixDeviceBindingEnabled &&
            deviceBindingId != null
        ) {
            when {
                tmAuthentication == null -> {
                    Timber.e("[EmptyAssertion] Ticket fetch - authentication not available for device key lookup")
                    null
                }

                else -> {
                    val deviceKey =
                        tmAuthentication.findDeviceKey(context, AuthSource.HOST, context.packageName)
                            .getOrNull()

                    // If findDeviceKey fails, getOrNull gives null and no signing is attempted or
                    // logged.
                    deviceKey?.let {
                        tmAuthentication.signAndAttestDeviceKey(
                            deviceKey,
                            deviceBindingId,
                            AuthSource.HOST
                        ).also { result ->
                            when (result) {
                                is BaseResult.NetworkError ->
                                    Timber.e("[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to network error (status=${result.status}, message=${result.message})")
                                is BaseResult.GenericError ->
                                    Timber.e(
                                        result.exception,
                                        "[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to generic error (message=${result.message})"
                                    )
                                is BaseResult.SpecificError ->
                                    Timber.e("[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to specific error (error=${result.error})")
                                is BaseResult.Success -> {
                                    // No action needed on success for fetch
                                }
                            }
                        }
                    }
                }
            }
        } else {
            null
        })?.getOrNull()

        // All three values come from the same sign result, so they are either all set or all null.
        deviceKeyId = deviceKeySignResult?.run { key.key.deviceKeyId.toBase64Url() }
        deviceKeySignature = deviceKeySignResult?.run {
            toByteArray().run { toBase64Url() }
        }
        deviceKeyAttestationToken = deviceKeySignResult?.run {
            key.attestation.run { toBase64Url() }
        }

        // This first fetch uses the stored user id and whatever device key values were produced
        // above, possibly none.
        val tmxEventTicketsResponseBodyEither = getTicketsAsync(
            eventInfo = eventInfo,
            globalId = userInfoManager.globalUserId,
            isNfcSupported = isNfcSupported,
            deviceKeyId = deviceKeyId,
            deviceKeySignature = deviceKeySignature,
            deviceKeyAttestationToken = deviceKeyAttestationToken,
        )

        // A failed fetch becomes a null body rather than an error. processTicketsResponse can
        // still return tickets saved by an earlier fetch.
        val tmxEventTicketsResponseBody = when (tmxEventTicketsResponseBodyEither) {
            is Either.Data -> tmxEventTicketsResponseBodyEither.d
            is Either.Error -> null
        }

        val deviceBindingIdToBind = eventInfo.deviceBindingId

        // Check if device binding required (backend requires binding for this order)
        if (
            tmxEventTicketsResponseBody?.isDeviceKeyBindingRequired() == true &&
            configManager.isSafetixDeviceBindingEnabled &&
            deviceBindingIdToBind != null
        ) {
            // Device binding required - attempt LIVE DEVICE binding
            val bindingAuthentication = TicketsSDKSingleton.getTMAuthentication()
            // Binding runs only when the response asks for it and binding is enabled. A null
            // authentication object is treated like a failed binding.
            val bindingResult = when {
                bindingAuthentication == null -> {
                    Timber.e("[EmptyAssertion] Device binding required but authentication not available")
                    null
                }

                else -> bindingAuthentication.bindDeviceToEvent(
                    context = context,
                    authSource = AuthSource.HOST,
                    eventId = deviceBindingIdToBind,
                    appId = context.packageName
                )
            }
            // Returning from withContext here means the normal-flow call at the end never runs for
            // a binding attempt.
            return@withContext when (bindingResult) {
                is BaseResult.Success -> {
                    // Re-fetch tickets with signatures after successful live device binding
                    val deviceKeyId = bindingResult.value.key.key.deviceKeyId.run { toBase64Url() }
                    val deviceKeySignature = bindingResult.value.run {
                        this.toByteArray().run { toBase64Url() }
                    }
                    val deviceKeyAttestationToken = bindingResult.value.key.attestation.run { toBase64Url() }

                    // If this second fetch fails, bodyAfterBinding is null and the result depends
                    // only on tickets already stored.
                    val refetchedEither = getTicketsAsync(
                        eventInfo = eventInfo,
                        globalId = userInfoManager.globalUserId,
                        isNfcSupported = isNfcSupported,
                        deviceKeyId = deviceKeyId,
                        deviceKeySignature = deviceKeySignature,
                        deviceKeyAttestationToken = deviceKeyAttestationToken
                    )

                    val bodyAfterBinding = when (refetchedEither) {
                        is Either.Data -> refetchedEither.d
                        is Either.Error -> null
                    }

                    // Process with re-fetched body
                    processTicketsResponse(bodyAfterBinding, eventInfo)
                }
                is BaseResult.NetworkError -> {
                    // The flag is set only when the error message exactly matches this text. Any
                    // other network error falls back to the first response with the flag false.
                    processTicketsResponse(
                        tmxEventTicketsResponseBody,
                        eventInfo,
                        didDeviceBindingFailDueToTooManyBindings = bindingResult.message == "Maximum number of device key bindings reached"
                    )
                }
                is BaseResult.GenericError, is BaseResult.SpecificError<*>, null -> {
                    // Other binding failures keep the body from the first fetch, with no binding
                    // flag.
                    processTicketsResponse(tmxEventTicketsResponseBody, eventInfo)
                }
            }
        }

        // Normal flow - process response from single fetch
        return@withContext processTicketsResponse(tmxEventTicketsResponseBody, eventInfo)
    }

    /**
     * Maps the fetched tickets, persists them under the first host order id, then reads the stored
     * list back as the tickets to return. The result is Either.Error with an empty message when
     * nothing is stored for that order.
     */
    private suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false
    ): Either<String, TicketsFetcher.Response> {

        // A mutable copy is passed to the mapper. It is empty when the body or its ticket list is
        // null.
        val stubTickets = (ticketsResponseBody?.tickets ?: emptyList()).toMutableList()
        // The formatted event date and time, along with any combined JWT from the global pass
        // data, are passed to the mapper with each ticket list.
        val curDateTimeFormatted = TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription()
        eventTicketMapper.map(
            stubTickets, eventInfo, curDateTimeFormatted,
            ticketsResponseBody?.globalPassData?.platform?.combinedJwt
        )

        // Uses the order id of the first host order, or an empty string when there are no host
        // orders. The same id is used for both the save and the load.
        val stubTicketOrderId = eventInfo.mHostOrders?.takeIf { it.isNotEmpty() }?.firstOrNull()?.mOrderId ?: ""
        persistTickets(stubTickets, eventInfo, stubTicketOrderId, "ticketInfoList")

        // The returned tickets come from local storage, not straight from the response. Tickets
        // stored by an earlier fetch are still returned when this fetch got nothing.
        val oldTickets = ticketsLocalRepository.loadTickets(
            eventInfo, stubTicketOrderId,
            "", "ticketInfoList"
        )
        // Both a null and an empty stored list end the call with an error.
        val tickets = if (oldTickets.isNullOrEmpty()) {
            null
        } else {
            oldTickets
        } ?: return Either.Error("")
        // The posting and transfer lists are built from the freshly mapped tickets, not the stored
        // ones. After a failed fetch they come from an empty list.
        val postingTransferTickets = availablePostingTransferMapper.getAvailablePostingTransferTickets(stubTickets)
        val mPostingTickets = postingTransferTickets.postingTickets
        val mTransferTickets = postingTransferTickets.transferTickets
        val resultResponse = TicketsFetcher.Response(
            eventInfo,
            tickets,
            mPostingTickets,
            mTransferTickets,
            didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
            eventDetails = ticketsResponseBody?.eventDetails?.run {
                this.toDomain()
            } ?: EventDetails()
        )
        return Either.Data(resultResponse)
    }

    /**
     * Saves tickets under the given order id, with an empty member id, using an empty id when
     * orderId is null.
     */
    private suspend fun persistTickets(
        ticketList: List<EventTicket>?,
        eventInfo: EventInfo,
        orderId: String?,
        ticketsType: String
    ) {
        // No write happens for a null or empty list, so whatever was stored before stays as it
        // was.
        val filteredTicketList = ticketList?.takeIf { it.isNotEmpty() }
        filteredTicketList?.let {
            ticketsLocalRepository.persistTickets(
                eventInfo = eventInfo,
                tickets = it,
                orderId = orderId ?: "",
                memberId = "",
                ticketType = ticketsType
            )
        }
    }

    /**
     * Calls the repository with the app's package name and the attestation token as the token. On
     * error it returns the error unchanged. On success it changes the body in a fixed order before
     * returning it.
     */
    private suspend fun getTicketsAsync(
        eventInfo: EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        deviceKeyAttestationToken: String?,
    ): Either<String, TmxEventTicketsResponseBody> {
        return ticketsFetcherRepository.fetchTickets(
            eventInfo = eventInfo,
            globalId = globalId,
            isNfcSupported = isNfcSupported,
            deviceKeyId = deviceKeyId,
            deviceKeySignature = deviceKeySignature,
            packageName = context.packageName,
            token = deviceKeyAttestationToken
        ).wrap(
            { Either.Error(it) },
            { body ->
                if (body.hasRotatingEntryTicket()) {
                    // The clock is synced only when the body holds a rotating entry ticket.
                    calriVexClock.syncTime()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(body)
                // Changes the caller's EventInfo: an empty ticket list sets the count to 0, and a
                // null list leaves it unchanged.
                body.tickets?.let { eventInfo.mTicketCount = it.size }
                body.tickets?.forEach { ticket ->
                    if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        // Each ticket whose transfer is pending is marked as sent once.
                        ticket.mTransferSentCount = 1
                    }
                }
                // Runs after the pending-transfer marking, so it sees tickets that have already
                // been changed.
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(body)
                Either.Data(body)
            }
        ) as Either<String, TmxEventTicketsResponseBody>
    }
}
