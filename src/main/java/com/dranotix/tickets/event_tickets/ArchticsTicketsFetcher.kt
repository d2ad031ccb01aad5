/*
 * Loads an event's tickets for an Archtics member and returns them split into posting and transfer
 * groups. fetchTickets may sign a stored device key, calls the tickets endpoint, and fetches
 * resale postings when native posting is on for the event. When the response demands device-key
 * binding, it binds and fetches again. processTicketsResponse merges postings into the tickets,
 * maps them, writes them to the local store and reads them back, so the returned list always comes
 * from the store. archticsMember controls whether postings are fetched, which ticket states are
 * dropped and which account key the store uses.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.event_tickets.TicketsFetcher.Response
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.UserInfoManager.MemberInfo
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.isNativePostingEnabledInCurrentMarketPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * archticsMember may be null. When it is null, resale postings are never requested, tickets in
 * posted, pending or sold states are dropped, and the store is keyed by an empty account id.
 */
internal class ArchticsTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val voidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val calriVexClock: CalriVexClock,
    private val archticsMember: MemberInfo?,
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
) : TicketsFetcher {

    /**
     * Null means postings were not requested because there is no member or the member cannot
     * resell. processTicketsResponse treats null and Either.Error the same way: no postings are
     * merged.
     */
    private suspend fun getPostingTicketsAsync(eventId: String): Either<String, List<TmxPostingItem>>? {
        if (archticsMember == null || !archticsMember.canResell) {
            return null
        }

        val response = postingsRepository.fetchPostingTickets(eventId)
        return response.fold(::toPostingDataError, ::toPostingData)
    }

    private fun toPostingDataError(error: String): Either<String, List<TmxPostingItem>> {
        return Either.Error(error)
    }

    private fun toPostingData(
        value: List<TmxPostingItem>?,
    ): Either<String, List<TmxPostingItem>> {
        // A successful fetch with no list becomes Data(empty), so "no postings" is never reported
        // as an error.
        return Either.Data(value.orEmpty())
    }

    private suspend fun getTickets(
        memberAccountId: String,
        eventInfo: EventInfo,
        isNfcSupported: Boolean,
        deviceKeyIdBase64Url: String?,
        deviceKeySignedBase64Url: String?,
        deviceKeyAttestationJwtBase64Url: String?,
    ): Either<String, TmxEventTicketsResponseBody> {
        // The device key values are null when binding is disabled or no key could be signed. The
        // repository receives them in that case too.
        val packageName = context.packageName
        val response = ticketsFetcherRepository.fetchTickets(
            eventInfo,
            memberAccountId,
            isNfcSupported,
            deviceKeyIdBase64Url,
            deviceKeySignedBase64Url,
            packageName,
            deviceKeyAttestationJwtBase64Url,
        )
        // Only a successful body passes through mapTicketsResponse, which changes that body in
        // place before it is wrapped again.
        return response.fold(
            ::toTicketsError,
        ) { responseBody -> mapTicketsResponse(eventInfo, responseBody) }
    }

    private fun toTicketsError(error: String): Either<String, TmxEventTicketsResponseBody> {
        return Either.Error(error)
    }

    private fun mapTicketsResponse(
        eventInfo: EventInfo,
        responseBody: TmxEventTicketsResponseBody,
    ): Either<String, TmxEventTicketsResponseBody> {
        // The clock is synced only when the body contains a rotating entry ticket; other responses
        // skip the sync.
        if (responseBody.hasRotatingEntryTicket()) {
            calriVexClock.syncTime()
        }

        // The loop runs backwards so that removeAt(i) only shifts entries already visited. For
        // example, with [A posted, B posted] and no member, i=1 removes B and then i=0 removes A;
        // a forward loop would skip B after A was removed.
        responseBody.tickets?.toMutableList()?.let { tickets ->
            for (i in tickets.indices.reversed()) {
                val eventTicket = tickets[i]
                val postingStatus = eventTicket.postingStatus
                // The four resale-related states are dropped only when there is no member. With a
                // member, every ticket is kept.
                if (archticsMember == null &&
                    (postingStatus == EventTicket.PostingStatus.POSTED ||
                        postingStatus == EventTicket.PostingStatus.PENDING_POSTED ||
                        postingStatus == EventTicket.PostingStatus.PENDING_CANCELLED ||
                        postingStatus == EventTicket.PostingStatus.SOLD)
                ) {
                    tickets.removeAt(i)
                }

                // This also runs for a ticket just removed above, which has no effect on the
                // result. For kept tickets, a pending transfer always shows a sent count of
                // exactly 1.
                if (eventTicket.transferStatus == EventTicket.TransferStatus.PENDING) {
                    eventTicket.mTransferSentCount = 1
                }
            }

            // The filtered copy replaces the body's list, so later code, including the void
            // insertion below, works on the copy.
            responseBody.tickets = tickets
        }

        // All voided orders together become a single ticket from voidMapper, placed first. If
        // there was no ticket list, a new one-element list is created.
        responseBody.voidedOrders?.let { orders ->
            if (orders.isNotEmpty()) {
                val voidTicket = voidMapper.map(orders, eventInfo)
                val existingTickets = responseBody.tickets
                if (existingTickets != null) {
                    existingTickets.add(0, voidTicket)
                } else {
                    responseBody.tickets = mutableListOf(voidTicket)
                }
            }
        }

        return Either.Data(responseBody)
    }

    private suspend fun loadLocalTicketsAsync(
        eventInfo: EventInfo,
        memberAccountId: String?,
    ): List<EventTicket>? {
        // The empty second argument and the "ticketInfoList" file name match what
        // processTicketsResponse persists, so this read returns what was just written. A null
        // account id becomes "".
        return ticketsLocalRepository.loadTickets(
            eventInfo,
            "",
            memberAccountId ?: "",
            "ticketInfoList",
        )
    }

    private suspend fun persistTickets(
        ticketInfoList: List<EventTicket>?,
        eventInfo: EventInfo,
        memberAccountId: String,
        ticketInfoListFileName: String,
    ) {
        // A null list skips the write, so whatever the local store already holds for this event
        // and member is left in place.
        if (ticketInfoList != null) {
            ticketsLocalRepository.persistTickets(
                eventInfo,
                ticketInfoList,
                "",
                memberAccountId,
                ticketInfoListFileName,
            )
        }
    }

    /**
     * postingTicketsResponse is null or an Error when postings were not fetched or failed; either
     * way nothing is merged. A null ticketsResponseBody means the tickets fetch failed.
     */
    private suspend fun processTicketsResponse(
        postingTicketsResponse: Either<String, List<TmxPostingItem>>?,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    ): Either<String, Response> {
        val postingTicketList = if (postingTicketsResponse != null && postingTicketsResponse.isData()) {
            (postingTicketsResponse as Either.Data).d
        } else {
            null
        }
        // A failed tickets fetch starts the merge from an empty list, so only postings can fill
        // it.
        val ticketInfoList = ticketsResponseBody?.tickets.orEmpty()
        val postings = postingTicketList?.let(ticketPostingMapper::map).orEmpty()
        val ticketList = ticketInfoList.toMutableList()
        // A posting is skipped when any ticket already has the same id, ignoring case; otherwise
        // it is inserted at index 0. For tickets [T1] and new postings [P2, P3], the result is
        // [P3, P2, T1], so new postings end up in reverse order.
        for (posting in postings) {
            var isNew = true
            if (ticketList.isNotEmpty()) {
                for (ticket in ticketList) {
                    if (ticket.mTicketId
                        .equals(posting.mTicketId, ignoreCase = true)
                    ) {
                        isNew = false
                        break
                    }
                }
            }

            if (isNew) {
                ticketList.add(0, posting)
            }
        }

        // The mapper's return value, if any, is not used; the list is passed for the mapper to act
        // on its tickets.
        val actualTickets = ticketList.toMutableList()
        val fakeTicketHelper = TmxFakeTicketHelper(context, eventInfo)
        val fakeEventDateDescription = fakeTicketHelper.prepareEventDateTimeDescription()
        // Null when the response failed or has no global pass platform data.
        val platformCombinedJwt = ticketsResponseBody
            ?.globalPassData?.platform?.combinedJwt
        eventTicketMapper.map(
            actualTickets,
            eventInfo,
            fakeEventDateDescription,
            platformCombinedJwt,
        )

        val member = archticsMember
        // The store key uses the member's localId, while the network calls use
        // userInfoManager.globalUserId.
        val memberAccountId = member?.localId.orEmpty()
        // An empty list from a successful response is stored. When the fetch failed and nothing
        // is left, the stored tickets are kept.
        persistTickets(
            actualTickets.takeIf { ticketsResponseBody != null || it.isNotEmpty() },
            eventInfo,
            memberAccountId,
            "ticketInfoList",
        )

        // The result is read back from the store rather than taken from actualTickets. After a
        // failed fetch with nothing merged, the previously stored tickets are returned. No stored
        // tickets gives Either.Error with an empty message.
        val tickets = loadLocalTicketsAsync(eventInfo, memberAccountId)
        return if (tickets.isNullOrEmpty()) {
            Either.Error("")
        } else {
            // The split works on the loaded list, so stored tickets are grouped the same way as
            // fresh ones.
            val availablePostingTransferTickets = availablePostingTransferMapper
                .getAvailablePostingTransferTickets(tickets)
            val postingTickets = availablePostingTransferTickets.postingTickets
            val transferTickets = availablePostingTransferTickets.transferTickets

            // eventDetails falls back to an empty EventDetails when no response body is available,
            // for example after a failed refetch.
            Either.Data(
                Response(
                    eventInfo,
                    tickets,
                    postingTickets,
                    transferTickets,
                    didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
                    eventDetails = ticketsResponseBody?.eventDetails?.toDomain() ?: EventDetails(),
                ),
            )
        }
    }

    /**
     * Fetches tickets for an event.
     * Retrieves ticket data from the API, performs device binding if required,
     * and processes the tickets to create event tickets.
     *
     * @param eventInfo The event information
     * @param isNfcSupported Whether NFC is supported on the device
     * @return Either a result containing potential error message or tickets data
     */
    override suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean,
    ): Either<String, Response> = withContext(Dispatchers.IO) {
        // The id is masked at error log level, keeping more characters as it gets longer. A
        // 5-character id logs its first 3 followed by "...". A 10-character id logs its first 3,
        // "..." and last 3. A 25-character id logs 6 from each end.
        val memberAccountId = userInfoManager.globalUserId
        if (memberAccountId.isNotEmpty()) {
            val maskedId = when {
                memberAccountId.length <= 6 -> "${memberAccountId.take(3)}..."
                memberAccountId.length <= 12 -> "${memberAccountId.take(3)}...${
                    memberAccountId.takeLast(
                        3,
                    )
                }"
                memberAccountId.length <= 20 -> "${memberAccountId.take(4)}...${
                    memberAccountId.takeLast(
                        4,
                    )
                }"
                memberAccountId.length <= 30 -> "${memberAccountId.take(6)}...${
                    memberAccountId.takeLast(
                        6,
                    )
                }"
                else -> "${memberAccountId.take(8)}...${memberAccountId.takeLast(8)}"
            }
            Timber.e("[EmptyAssertion] Ticket fetch starting for user: $maskedId")
        } else {
            Timber.e("[EmptyAssertion] Ticket fetch starting for user: (empty)")
        }

        // A null event id becomes "" and is used only for the postings request.
        val eventId = eventInfo.mEventId.orEmpty()
        val deviceBindingId = eventInfo.deviceBindingId
        val authentication = TicketsSDKSingleton.getTMAuthentication()

        // A key is looked up only when binding is enabled in config and the event has a
        // deviceBindingId. A missing authentication is logged and yields null. A failed lookup
        // gives null through getOrNull. Signing errors are only logged here and reach the fetch as
        // null key values below.
        val deviceKeyResult = if (
            configManager.isSafetixDeviceBindingEnabled &&
            deviceBindingId != null
        ) {
            if (authentication == null) {
                Timber.e("[EmptyAssertion] Ticket fetch - authentication not available for device key lookup")
            }
            authentication?.findDeviceKey(
                context = context,
                authSource = AuthSource.ARCHTICS,
                appId = context.packageName,
            )?.getOrNull()?.let { deviceKey ->
                authentication.signAndAttestDeviceKey(
                    deviceKey = deviceKey,
                    eventId = deviceBindingId,
                    authSource = AuthSource.ARCHTICS,
                ).also { result ->
                    when (result) {
                        is BaseResult.NetworkError -> Timber.e(
                            "[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to network error " +
                                "(status=${result.status}, message=${result.message})",
                        )
                        is BaseResult.GenericError -> Timber.e(
                            result.exception,
                            "[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to generic error " +
                                "(message=${result.message})",
                        )
                        is BaseResult.SpecificError -> Timber.e(
                            "[EmptyAssertion] Ticket fetch - device key signing/attestation failed due to specific error " +
                                "(error=${result.error})",
                        )
                        is BaseResult.Success -> Unit
                    }
                }
            }
        } else {
            null
        }

        // All three values are base64url-encoded, and all are null when there is no signed key.
        val deviceKey = deviceKeyResult?.getOrNull()
        val deviceKeyId = deviceKey?.key?.key?.deviceKeyId?.toBase64Url()
        val deviceKeySigned = deviceKey?.toByteArray()?.toBase64Url()
        val deviceKeyAttestation = deviceKey?.key?.attestation?.toBase64Url()

        // The first fetch always runs, even when globalUserId is empty or no device key was
        // produced.
        val ticketsResponse = getTickets(
            userInfoManager.globalUserId,
            eventInfo,
            isNfcSupported,
            deviceKeyId,
            deviceKeySigned,
            deviceKeyAttestation,
        )

        // Postings are fetched after the tickets call, one after the other, and only when native
        // posting is enabled for this event's marketplace.
        val postingTicketsResponse = if (configManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo)) {
            getPostingTicketsAsync(eventId)
        } else {
            null
        }

        // A failed fetch leaves the body null. processTicketsResponse may then keep and return
        // previously stored tickets.
        val ticketsResponseBody = if (ticketsResponse.isData()) {
            (ticketsResponse as Either.Data).d
        } else {
            null
        }
        val actualDeviceBindingId = eventInfo.deviceBindingId
        // Binding is attempted only when the response says it is required, config enables it and
        // the event has a binding id. Otherwise the first response is processed as is.
        return@withContext if (
            ticketsResponseBody?.isDeviceKeyBindingRequired() == true &&
            configManager.isSafetixDeviceBindingEnabled &&
            actualDeviceBindingId != null
        ) {
            val bindingAuthentication = TicketsSDKSingleton.getTMAuthentication()
            if (bindingAuthentication == null) {
                Timber.e("[EmptyAssertion] Device binding required but authentication not available")
            }
            // If authentication is unavailable, result is null and falls to the else branch with
            // the too-many-bindings flag false.
            when (
                val result = bindingAuthentication?.bindDeviceToEvent(
                    context = context,
                    authSource = AuthSource.ARCHTICS,
                    eventId = actualDeviceBindingId,
                    appId = context.packageName,
                )
            ) {
                    is BaseResult.Success -> {
                        // The new key is encoded the same way as the earlier lookup result, and
                        // tickets are fetched again. The postings fetched before binding are
                        // reused rather than fetched again.
                        val deviceKey = result.value
                        val newDeviceKeyId = deviceKey.key.key.deviceKeyId.toBase64Url()
                        val newDeviceKeySigned = deviceKey.toByteArray().toBase64Url()
                        val newDeviceKeyAttestationJwt = deviceKey.key.attestation.toBase64Url()
                        val ticketsResponseAfterBinding = getTickets(
                            userInfoManager.globalUserId,
                            eventInfo,
                            isNfcSupported,
                            newDeviceKeyId,
                            newDeviceKeySigned,
                            newDeviceKeyAttestationJwt,
                        )

                        // A failed refetch passes a null body, so stored tickets may be returned.
                        // The too-many-bindings flag keeps its default of false on this path.
                        val ticketsResponseBodyAfterBinding = (ticketsResponseAfterBinding as? Either.Data)?.d
                        processTicketsResponse(
                            postingTicketsResponse,
                            ticketsResponseBodyAfterBinding,
                            eventInfo,
                        )
                    }

                else -> {
                    // The flag is true only for a NetworkError whose message matches this exact
                    // text. Any other failure still processes the first response, which asked for
                    // binding.
                    val didDeviceBindingFailDueToTooManyBindings =
                        result is BaseResult.NetworkError &&
                            result.message == "Maximum number of device key bindings reached"

                    processTicketsResponse(
                        postingTicketsResponse,
                        ticketsResponseBody,
                        eventInfo,
                        didDeviceBindingFailDueToTooManyBindings,
                    )
                }
            }
        } else {
            // No binding is needed or possible, so the first response and postings are processed
            // directly with the flag false.
            processTicketsResponse(postingTicketsResponse, ticketsResponseBody, eventInfo)
        }
    }
}
